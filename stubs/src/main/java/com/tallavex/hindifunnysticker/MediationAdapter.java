// Stand-in for the ads SDK's mediation adapter: an ad network's adapter, handed in by the host.
package com.tallavex.hindifunnysticker;

import android.content.Context;

public interface MediationAdapter {
    boolean isReady();

    /** Prepares the adapter; it tells the listener when it is ready. */
    void prepare(Context context, String unitId, Object extras, InitializationListener listener,
                 String parameters);

    void load(String unitId, String parameters);

    void loadAd(Context context, Object adRequest, String parameters, MediationListener listener);

    void loadAlternateAd(Context context, Object adRequest, String parameters,
                         MediationListener listener);

    void destroy();
}
