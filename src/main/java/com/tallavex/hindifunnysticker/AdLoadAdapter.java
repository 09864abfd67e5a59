package com.tallavex.hindifunnysticker;

import android.content.Context;

import java.util.concurrent.Executor;

/** Ad load adapter. */
public final class AdLoadAdapter implements AdapterLoader {

    public final Context context;

    public final Executor executor;

    public final AdComponentFactory loader;

    public AdLoadAdapter(Context context, Executor executor, AdComponentFactory loader) {
        this.context = context;
        this.executor = executor;
        this.loader = loader;
    }

    public static Executor executorOf(AdLoadAdapter adapter) {
        return adapter.executor;
    }

    public static void loadWithAdapter(AdLoadAdapter adapter, final AdRequestContext adRequest,
                                       final AdResponseInfo spa, final AdapterEntry config) {
        loadAdFromAdapter(adRequest, spa, config);
    }

    /**
     * config.adapter must be a MediationAdapter. Any exception, including a failed cast, is logged
     * and swallowed, so callers never see a load failure.
     */
    public static final void loadAdFromAdapter(final AdRequestContext adRequest,
                                               final AdResponseInfo spa, final AdapterEntry config) {
        try {
            ((MediationAdapter) config.adapter)
                    .load(adRequest.request.params.unitId, spa.parameters.toString());
        } catch (Exception e) {
            AdLogger.error(
                    "Fail to load ad from adapter ".concat(String.valueOf(config.name)), e);
        }
    }

    @Override
    public final void loadAd(final AdRequestContext adRequest,
                             final AdResponseInfo spa, final AdapterEntry config)
            throws AdapterException {
        // A not-ready adapter is prepared first, and the load is deferred to the ReadyCallback.
        // The callback is registered before prepare is called, so it is already in place whenever
        // preparation reports back.
        if (!((MediationAdapter) config.adapter).isReady()) {
            ReadyCallback callback = new ReadyCallback(this, adRequest, spa, config);
            ((AdapterListener) config.listener).setReadyCallback(callback);

            ((MediationAdapter) config.adapter).prepare(context,
                    adRequest.request.params.unitId, null,
                    (InitializationListener) config.listener,
                    spa.parameters.toString());
            // Nothing is loaded on this path; loading continues only through the registered
            // callback.
            return;
        }

        loadAdFromAdapter(adRequest, spa, config);
    }

    @Override
    public final Object buildAd(final AdRequestContext adRequest,
                                final AdResponseInfo spa, final AdapterEntry config) {
        AdComponent op =
                loader.create(new AdLoadParams(adRequest, spa, config.name),
                        new AdapterCallbackModule(new AdapterCallback(config)));
        // Adapter events are delivered on this adapter's executor rather than on the calling
        // thread.
        op.adapterEvents().addListener(new AdapterEventListener((MediationAdapter) config.adapter), executor);
        EventRelay eventRelay = op.eventRelay();
        StateRelay stateRelay = op.stateRelay();
        LifecycleRelay lifecycleRelay = op.lifecycleRelay();
        ResultRelay resultRelay = op.resultRelay();
        // Registering the forwarder on the listener routes later adapter callbacks into the
        // component's four relays.
        EventForwarder observer = new EventForwarder(this, lifecycleRelay,
                stateRelay,
                eventRelay,
                resultRelay);
        ((AdapterListener) config.listener).setEventForwarder(observer);

        return op.result();
    }
}
