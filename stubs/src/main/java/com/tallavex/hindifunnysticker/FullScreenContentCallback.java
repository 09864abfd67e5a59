// Stand-in for Google Mobile Ads' FullScreenContentCallback (the SDK is not served).
package com.tallavex.hindifunnysticker;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
