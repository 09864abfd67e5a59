// Stand-in for a renamed background-work library internal: its logger, writing to Android's log.
package com.tallavex.hindifunnysticker;

import android.util.Log;

public final class WorkLogger {
    public static final WorkLogger INSTANCE = new WorkLogger();

    public static String tag(String name) {
        // Returns the name unchanged; WorkManager's Logger adds a "WM-" prefix.
        return name;
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
