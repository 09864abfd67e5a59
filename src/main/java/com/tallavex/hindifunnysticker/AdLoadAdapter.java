/*
 * Loads and builds mediated ads through one adapter entry. loadAd checks whether entry.adapter is
 * ready; if it isn't, it registers a ReadyCallback on the entry's listener, calls prepare with
 * that same listener, and returns without loading. If the adapter is ready, loadAd goes straight
 * to loadAdFromAdapter. buildAd creates an AdComponent from the factory, registers a listener for
 * the adapter's events on the shared executor, and installs an EventForwarder on the entry
 * listener so later events reach the component's relays. Both paths cast entry.adapter to
 * MediationAdapter and entry.listener to AdapterListener.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;

import java.util.concurrent.Executor;

/** Ad load adapter. */
public final class AdLoadAdapter implements AdapterLoader {

    public final Context context;

    public final Executor executor;

    public final AdComponentFactory componentFactory;

    public AdLoadAdapter(Context context, Executor executor, AdComponentFactory componentFactory) {
        this.context = context;
        this.executor = executor;
        this.componentFactory = componentFactory;
    }

    /**
     * Static accessor for the executor that buildAd uses to run adapter event listeners.
     */
    public static Executor executorOf(AdLoadAdapter adapter) {
        return adapter.executor;
    }

    /**
     * The adapter argument is never read; the call goes directly to loadAdFromAdapter with the
     * other three arguments.
     */
    public static void loadWithAdapter(AdLoadAdapter adapter, final AdRequestContext adRequest,
                                       final AdResponseInfo response, final AdapterEntry entry) {
        loadAdFromAdapter(adRequest, response, entry);
    }

    /**
     * entry.adapter must be a MediationAdapter. Any exception, including a failed cast, is logged
     * and swallowed, so callers never see a load failure.
     */
    public static final void loadAdFromAdapter(final AdRequestContext adRequest,
                                               final AdResponseInfo response, final AdapterEntry entry) {
        try {
            ((MediationAdapter) entry.adapter)
                    .load(adRequest.request.params.unitId, response.parameters.toString());
        } catch (Exception e) {
            AdLogger.error(
                    "Fail to load ad from adapter ".concat(String.valueOf(entry.name)), e);
        }
    }

    @Override
    public final void loadAd(final AdRequestContext adRequest,
                             final AdResponseInfo response, final AdapterEntry entry)
            throws AdapterException {
        if (!((MediationAdapter) entry.adapter).isReady()) {
            // The callback holds this adapter and all three load arguments, and it is set on the
            // listener before prepare runs, because prepare receives that same listener.
            ReadyCallback callback = new ReadyCallback(this, adRequest, response, entry);
            ((AdapterListener) entry.listener).setReadyCallback(callback);

            ((MediationAdapter) entry.adapter).prepare(context,
                    adRequest.request.params.unitId, null,
                    (InitializationListener) entry.listener,
                    response.parameters.toString());
            // Returns without loading on the not-ready path, so loadAdFromAdapter is never reached
            // from here in that case.
            return;
        }

        loadAdFromAdapter(adRequest, response, entry);
    }

    @Override
    public final Object buildAd(final AdRequestContext adRequest,
                                final AdResponseInfo response, final AdapterEntry entry) {
        AdComponent component =
                componentFactory.create(new AdLoadParams(adRequest, response, entry.name),
                        new AdapterCallbackModule(new AdapterCallback(entry)));
        // Adapter events go to a listener wrapping the adapter and run on this adapter's executor.
        component.adapterEvents().addListener(new AdapterEventListener((MediationAdapter) entry.adapter), executor);
        EventRelay eventRelay = component.eventRelay();
        StateRelay stateRelay = component.stateRelay();
        LifecycleRelay lifecycleRelay = component.lifecycleRelay();
        ResultRelay resultRelay = component.resultRelay();
        EventForwarder forwarder = new EventForwarder(this, lifecycleRelay,
                stateRelay,
                eventRelay,
                resultRelay);
        ((AdapterListener) entry.listener).setEventForwarder(forwarder);

        // The component's result is returned untyped, as Object.
        return component.result();
    }
}
