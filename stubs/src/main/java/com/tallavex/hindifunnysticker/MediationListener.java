// Stand-in for the ads SDK's mediation listener: what a mediation adapter reports its ad and its events to.
package com.tallavex.hindifunnysticker;

public interface MediationListener {
    void onAdLoaded(Object ad);

    void onAdFailedToLoad(String error);

    /** Any other event: "opened"/"closed" (state), "paused"/"resumed" (lifecycle), others (events). */
    void onAdEvent(String event);
}
