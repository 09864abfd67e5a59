// Stand-in for the ads SDK's ad component: one ad's relays, its result future, and the future of its end.
package com.tallavex.hindifunnysticker;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class AdComponent {
    public final Object params;
    public final Object module;
    /** The ad, once the adapter has loaded it. */
    public final ResolvableFuture<Object> ad = ResolvableFuture.create();
    /** Set by the ad's owner when the ad is destroyed; its listeners then release the adapter. */
    public final ResolvableFuture<Object> destroyed = ResolvableFuture.create();
    public final EventRelay eventRelay = new EventRelay();
    public final StateRelay stateRelay = new StateRelay();
    public final LifecycleRelay lifecycleRelay = new LifecycleRelay();
    public final ResultRelay resultRelay = new ResultRelay(ad);

    public AdComponent(Object params, Object module) {
        this.params = params;
        this.module = module;
    }

    public EventRelay eventRelay() {
        return eventRelay;
    }

    public StateRelay stateRelay() {
        return stateRelay;
    }

    public LifecycleRelay lifecycleRelay() {
        return lifecycleRelay;
    }

    public ResultRelay resultRelay() {
        return resultRelay;
    }

    public ListenableFuture<Object> result() {
        return ad;
    }

    public ListenableFuture<Object> adFuture() {
        return ad;
    }

    /** The slot the adapter's listener fills; the same future as {@link #adFuture()}. */
    public ResolvableFuture<Object> loadedAd() {
        return ad;
    }

    public ListenableFuture<Object> adapterEvents() {
        return destroyed;
    }

    public ListenableFuture<Object> listeners() {
        return destroyed;
    }
}
