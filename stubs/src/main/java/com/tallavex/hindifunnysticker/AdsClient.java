// Stand-in for the ads SDK's client (the SDK is not served): initialising it does nothing but
// report completion to the listener on the main looper.
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdsClient {
    public static AdsClient instance;

    public static AdsClient getInstance() {
        if (instance == null) {
            instance = new AdsClient();
        }
        return instance;
    }

    public void initialize(Context context, Object options, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }
}
