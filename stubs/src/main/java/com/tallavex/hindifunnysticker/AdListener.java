// Stand-in for Google Mobile Ads' AdListener (the SDK is not served): ad events, all no-ops.
package com.tallavex.hindifunnysticker;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
