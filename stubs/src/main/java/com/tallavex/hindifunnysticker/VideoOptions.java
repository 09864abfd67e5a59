// Stand-in for Google Mobile Ads' VideoOptions (the SDK is not served).
package com.tallavex.hindifunnysticker;

public class VideoOptions {
    public static class Builder {
        /**
         * No setters here, so always default options; the SDK's builder takes settings.
         */
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
