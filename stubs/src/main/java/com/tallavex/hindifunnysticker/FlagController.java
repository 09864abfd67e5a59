// Stand-in for a renamed background-work library internal: decides from one tracked value
// whether work that needs it is blocked.
package com.tallavex.hindifunnysticker;

public abstract class FlagController<T> {
    public final FlagTracker<T> tracker;

    public FlagController(FlagTracker<T> tracker) {
        this.tracker = tracker;
    }

    public abstract boolean appliesTo(WorkDescription spec);

    public abstract boolean isBlocked(T value);
}
