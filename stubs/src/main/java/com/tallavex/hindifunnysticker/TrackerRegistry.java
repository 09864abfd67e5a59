// Stand-in for a renamed background-work library internal: the one registry of state trackers.
package com.tallavex.hindifunnysticker;

import android.content.Context;

public final class TrackerRegistry {
    public static TrackerRegistry instance;

    public final FlagTracker<Boolean> flagTracker = new FlagTracker<>();

    /**
     * Both arguments are ignored here, unlike WorkManager's Trackers.
     */
    public static synchronized TrackerRegistry getInstance(Context context, TaskRunner taskRunner) {
        if (instance == null) {
            instance = new TrackerRegistry();
        }
        return instance;
    }

    public FlagTracker<Boolean> getFlagTracker() {
        return flagTracker;
    }
}
