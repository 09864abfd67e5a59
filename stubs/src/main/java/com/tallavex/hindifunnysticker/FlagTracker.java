// Stand-in for a renamed background-work library internal: tracks one value of the device's state.
package com.tallavex.hindifunnysticker;

public final class FlagTracker<T> {
    /** The tracked value, null until known. */
    public volatile T value;
}
