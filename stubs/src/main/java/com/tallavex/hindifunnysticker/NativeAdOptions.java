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

        public Builder setAdChoicesPlacement(int placement) {
            options.adChoicesPlacement = placement;
            return this;
        }

        /**
         * In this stub build returns the builder's one options object, so later setter calls
         * change it; the SDK builds a new NativeAdOptions.
         */
        public NativeAdOptions build() {
            return options;
        }
    }
}
