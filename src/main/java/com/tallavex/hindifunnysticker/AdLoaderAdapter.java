package com.tallavex.hindifunnysticker;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdLoaderAdapter implements AdapterLoader {
    public final AdComponentFactory componentFactory;
    public final Context context;
    public final Executor executor;

    public AdLoaderAdapter(Context context, Executor executor, AdComponentFactory adLoader) {
        this.context = context;
        this.executor = executor;
        this.componentFactory = adLoader;
    }

    @Override
    public final void loadAd(AdLoadRequest loadParams, AdResponse input, AdapterHandle nativeCustomNetworkAdapter) {
        // Any exception, including a failed cast of the adapter or listener, is logged with the
        // adapter name and not rethrown; loadAd then returns normally.
        try {
            MediationAdapter adapter = (MediationAdapter) nativeCustomNetworkAdapter.adapter;
            AdParams adParams = loadParams.parameters.adParams;
            int format = adParams.format.type;
            // Format type 3 goes through loadAlternateAd; every other type goes through loadAd.
            // Both get the server parameters as a string.
            if (format == 3) {
                adapter.loadAlternateAd(this.context, adParams.adRequest, input.serverParameters.toString(), (MediationListener) nativeCustomNetworkAdapter.listener);
            } else {
                adapter.loadAd(this.context, adParams.adRequest, input.serverParameters.toString(), (MediationListener) nativeCustomNetworkAdapter.listener);
            }
        } catch (Exception e) {
            AdLog.warn("Fail to load ad from adapter ".concat(String.valueOf(nativeCustomNetworkAdapter.adapterName)), e);
        }
    }

    @Override
    public final Object buildAd(AdLoadRequest loadParams, AdResponse input, AdapterHandle nativeCustomNetworkAdapter) {
        // Adapter events are forwarded on this.executor. The loaded ad is handed to the listener
        // before the future is returned, so the listener holds it while the future is still
        // pending.
        AdComponent builder = this.componentFactory.create(new AdRequestContext(loadParams, input, nativeCustomNetworkAdapter.adapterName), new AdListenerModule(new AdapterLoadCallback(nativeCustomNetworkAdapter)));
        builder.listeners().addListener(new AdapterEventForwarder((MediationAdapter) nativeCustomNetworkAdapter.adapter), this.executor);
        ((AdapterListener) nativeCustomNetworkAdapter.listener).setLoadedAd(builder.loadedAd());
        return builder.adFuture();
    }
}
