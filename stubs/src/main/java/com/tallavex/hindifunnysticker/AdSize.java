// Stand-in for Google Mobile Ads' AdSize (the SDK is not served): a banner size in dp.
package com.tallavex.hindifunnysticker;

import android.content.Context;

public class AdSize {
    public int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Anchored adaptive banner of the given width; the stand-in gives it the standard 50 dp height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
