// Stand-in for Google Mobile Ads' MediaContent (the SDK is not served): an ad's media, no video.
package com.tallavex.hindifunnysticker;

public class MediaContent {
    public VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
