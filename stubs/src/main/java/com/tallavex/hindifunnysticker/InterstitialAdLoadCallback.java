// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (the SDK is not served).
package com.tallavex.hindifunnysticker;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
