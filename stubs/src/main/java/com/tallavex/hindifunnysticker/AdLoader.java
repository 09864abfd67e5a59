// Stand-in for Google Mobile Ads' AdLoader (the SDK is not served). A load never fills: it
// reports failure to the AdListener on the main looper, unless a test has put a NativeAd into
// testFills itself.
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public class AdLoader {
    /** Only a test adds to this; each load takes the first ad, if any. */
    public static final ArrayDeque<NativeAd> testFills = new ArrayDeque<>();

    public Builder builder;

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAd ad = testFills.poll();
            if (ad == null) {
                if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(LoadAdError.noFill());
                }
            } else {
                if (builder.adListener != null) {
                    builder.adListener.onAdLoaded();
                }
                builder.nativeAdListener.onNativeAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        public NativeAd.OnNativeAdLoadedListener nativeAdListener;
        public AdListener adListener;
        public NativeAdOptions options;

        /**
         * The context and ad unit ID are ignored here; the SDK's Builder loads ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            AdLoader loader = new AdLoader();
            loader.builder = this;
            return loader;
        }
    }
}
