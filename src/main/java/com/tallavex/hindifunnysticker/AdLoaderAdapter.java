/*
 * Loads and assembles an ad through the mediation adapter held in an AdapterHandle. loadAd casts
 * the handle's adapter and listener, then calls the adapter with the stored context and the
 * response's server parameters as a string. buildAd builds an ad component from the factory and
 * forwards its events to the same adapter on the stored executor. It then gives the loaded ad to
 * the handle's listener and returns the component's future.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdLoaderAdapter implements AdapterLoader {
    public final AdComponentFactory componentFactory;
    public final Context context;
    public final Executor executor;

    public AdLoaderAdapter(Context context, Executor executor, AdComponentFactory componentFactory) {
        this.context = context;
        this.executor = executor;
        this.componentFactory = componentFactory;
    }

    @Override
    public final void loadAd(AdLoadRequest request, AdResponse response, AdapterHandle handle) {
        try {
            MediationAdapter adapter = (MediationAdapter) handle.adapter;
            AdParams adParams = request.parameters.adParams;
            int format = adParams.format.type;
            // Format type 3 calls loadAlternateAd; every other type, including unknown ones, calls
            // loadAd.
            if (format == 3) {
                adapter.loadAlternateAd(this.context, adParams.adRequest, response.serverParameters.toString(), (MediationListener) handle.listener);
            } else {
                adapter.loadAd(this.context, adParams.adRequest, response.serverParameters.toString(), (MediationListener) handle.listener);
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of the adapter or listener, is logged with
            // the adapter name and not rethrown.
            AdLog.warn("Fail to load ad from adapter ".concat(String.valueOf(handle.adapterName)), e);
        }
    }

    @Override
    public final Object buildAd(AdLoadRequest request, AdResponse response, AdapterHandle handle) {
        AdComponent component = this.componentFactory.create(new AdRequestContext(request, response, handle.adapterName), new AdListenerModule(new AdapterLoadCallback(handle)));
        component.listeners().addListener(new AdapterEventForwarder((MediationAdapter) handle.adapter), this.executor);
        ((AdapterListener) handle.listener).setLoadedAd(component.loadedAd());
        return component.adFuture();
    }
}
