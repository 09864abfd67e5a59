/*
 * Declares the single continuation callback that ad placements invoke when they finish.
 */
package com.tallavex.hindifunnysticker;

/** What runs after an ad placement is done: shown and closed, skipped, or not available. */
public interface AdCallback {
    void onNext();
}
