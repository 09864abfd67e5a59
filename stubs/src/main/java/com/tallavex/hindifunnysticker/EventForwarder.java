// Stand-in for the ads SDK's event forwarder: routes an adapter's reports into one ad's four relays.
package com.tallavex.hindifunnysticker;

public final class EventForwarder implements MediationListener {
    public final AdLoadAdapter loader;
    public final LifecycleRelay lifecycleRelay;
    public final StateRelay stateRelay;
    public final EventRelay eventRelay;
    public final ResultRelay resultRelay;

    public EventForwarder(AdLoadAdapter loader, LifecycleRelay lifecycleRelay, StateRelay stateRelay,
                          EventRelay eventRelay, ResultRelay resultRelay) {
        this.loader = loader;
        this.lifecycleRelay = lifecycleRelay;
        this.stateRelay = stateRelay;
        this.eventRelay = eventRelay;
        this.resultRelay = resultRelay;
    }

    @Override
    public void onAdLoaded(Object ad) {
        AdLoadAdapter.executorOf(loader).execute(() -> resultRelay.onLoaded(ad));
    }

    @Override
    public void onAdFailedToLoad(String error) {
        AdLoadAdapter.executorOf(loader).execute(() -> resultRelay.onFailed(error));
    }

    @Override
    public void onAdEvent(String event) {
        AdRelay relay;
        switch (event) {
            case "opened":
            case "closed":
                relay = stateRelay;
                break;
            case "paused":
            case "resumed":
                relay = lifecycleRelay;
                break;
            default:
                relay = eventRelay;
        }
        AdLoadAdapter.executorOf(loader).execute(() -> relay.relay(event));
    }
}
