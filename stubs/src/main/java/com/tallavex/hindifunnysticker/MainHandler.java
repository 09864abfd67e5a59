// Stand-in for the ads SDK's main-thread handler.
package com.tallavex.hindifunnysticker;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
