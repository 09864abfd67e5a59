// Stand-in for Google Mobile Ads' VideoController (the SDK is not served): the stand-in's ads
// have no video.
package com.tallavex.hindifunnysticker;

public class VideoController {
    public VideoLifecycleCallbacks callbacks;

    /**
     * Always false here; the SDK's controller reports whether the ad has video.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
