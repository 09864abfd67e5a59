/*
 * A single shared instance of a Callback that declares no members of its own.
 */
package com.tallavex.hindifunnysticker;

public final class NoOpCallback implements Callback {

    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
