// Stand-in for the ads SDK's UI-thread check.
package com.tallavex.hindifunnysticker;

import android.os.Looper;

public final class UiThread {
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
