// Stand-in for Google Mobile Ads' NativeAd (the SDK is not served): the assets of a native ad.
// The stand-in never loads one; only a test builds one and hands it to AdLoader.testFills.
package com.tallavex.hindifunnysticker;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public String headline, body, callToAction, price, store, advertiser;
    public Image icon;
    public Double starRating;
    public MediaContent mediaContent = new MediaContent();

    /** destroy() */
    public void a() {
    }

    /** getAdvertiser() */
    public String b() {
        return advertiser;
    }

    /** getBody() */
    public String c() {
        return body;
    }

    /** getCallToAction() */
    public String d() {
        return callToAction;
    }

    /** getHeadline() */
    public String e() {
        return headline;
    }

    /** getIcon() */
    public Image f() {
        return icon;
    }

    /** getMediaContent() */
    public MediaContent g() {
        return mediaContent;
    }

    /** getPrice() */
    public String h() {
        return price;
    }

    /** getStarRating() */
    public Double i() {
        return starRating;
    }

    /** getStore() */
    public String j() {
        return store;
    }

    public static class Image {
        public Drawable drawable;

        /** getDrawable() */
        public Drawable a() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
