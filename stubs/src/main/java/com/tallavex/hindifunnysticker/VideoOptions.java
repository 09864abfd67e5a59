// Stand-in for Google Mobile Ads' VideoOptions (the SDK is not served).
package com.tallavex.hindifunnysticker;

public class VideoOptions {
    public static class Builder {
        /** build() */
        public VideoOptions a() {
            return new VideoOptions();
        }
    }
}
