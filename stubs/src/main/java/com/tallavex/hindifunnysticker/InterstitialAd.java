// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served). A load never fills:
// it reports failure on the main looper, unless a test has put an ad into testFills itself.
// show() reports shown, then dismissed, on the main looper.
package com.tallavex.hindifunnysticker;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public class InterstitialAd {
    /** Only a test adds to this; each load takes the first ad, if any. */
    public static final ArrayDeque<InterstitialAd> testFills = new ArrayDeque<>();

    public FullScreenContentCallback callback;
    public int shownCount = 0;

    /**
     * Makes no request, unlike the SDK, which fetches an ad: it fails with noFill() unless
     * testFills holds an ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAd ad = testFills.poll();
            if (ad == null) {
                loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Displays nothing, unlike the SDK; it only posts the shown and dismissed callbacks.
     */
    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            shownCount++;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            handler.post(() -> {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
