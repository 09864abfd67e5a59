// Stand-in for Google Mobile Ads' NativeAdOptions (the SDK is not served).
package com.tallavex.hindifunnysticker;

public class NativeAdOptions {
    public VideoOptions videoOptions;
    public int adChoicesPlacement;

    public static class Builder {
        public NativeAdOptions options = new NativeAdOptions();

        public Builder setVideoOptions(VideoOptions videoOptions) {
            options.videoOptions = videoOptions;
            return this;
        }

        /** setAdChoicesPlacement(int) */
        public Builder b(int placement) {
            options.adChoicesPlacement = placement;
            return this;
        }

        /** build() */
        public NativeAdOptions a() {
            return options;
        }
    }
}
