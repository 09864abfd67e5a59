// Stand-in for the ads SDK's logger: errors go to the Android log.
package com.tallavex.hindifunnysticker;

import android.util.Log;

public final class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
