// Stand-in for Google Mobile Ads' NativeAd (the SDK is not served): the assets of a native ad.
// The stand-in never loads one; only a test builds one and hands it to AdLoader.testFills.
package com.tallavex.hindifunnysticker;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public String headline, body, callToAction, price, store, advertiser;
    public Image icon;
    public Double starRating;
    public MediaContent mediaContent = new MediaContent();

    /**
     * Does nothing here; the SDK's NativeAd.destroy releases the ad's resources.
     */
    public void destroy() {
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getPrice() {
        return price;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getStore() {
        return store;
    }

    public static class Image {
        public Drawable drawable;

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
