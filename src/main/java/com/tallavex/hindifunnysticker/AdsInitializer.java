/*
 * Starts the shared ads client with the given context and completion listener, passing null as its
 * second argument.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;

public class AdsInitializer {
    public static void initialize(Context context, InitializationListener adsCompletionListener) {
        AdsClient adsClient = AdsClient.getInstance();
        adsClient.initialize(context, null, adsCompletionListener);
    }
}
