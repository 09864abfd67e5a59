// Stand-in for the ads SDK's log: warnings go to the Android log.
package com.tallavex.hindifunnysticker;

import android.util.Log;

public final class AdLog {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
