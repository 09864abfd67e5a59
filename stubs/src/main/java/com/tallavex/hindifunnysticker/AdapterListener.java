// Stand-in for the ads SDK's adapter listener: the object an adapter reports to; it hands the reports on.
package com.tallavex.hindifunnysticker;

import androidx.concurrent.futures.ResolvableFuture;

public class AdapterListener implements InitializationListener, MediationListener {
    public ReadyCallback readyCallback;
    public EventForwarder eventForwarder;
    public ResolvableFuture<Object> loadedAd;

    public void setReadyCallback(ReadyCallback callback) {
        this.readyCallback = callback;
    }

    public void setEventForwarder(EventForwarder forwarder) {
        this.eventForwarder = forwarder;
    }

    public void setLoadedAd(ResolvableFuture<Object> loadedAd) {
        this.loadedAd = loadedAd;
    }

    @Override
    public void onInitializationComplete() {
        if (readyCallback != null) {
            readyCallback.onReady();
        }
    }

    @Override
    public void onAdLoaded(Object ad) {
        if (loadedAd != null) {
            loadedAd.set(ad);
        }
        if (eventForwarder != null) {
            eventForwarder.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdFailedToLoad(String error) {
        if (loadedAd != null) {
            loadedAd.setException(new AdapterException(error));
        }
        if (eventForwarder != null) {
            eventForwarder.onAdFailedToLoad(error);
        }
    }

    @Override
    public void onAdEvent(String event) {
        if (eventForwarder != null) {
            eventForwarder.onAdEvent(event);
        }
    }
}
