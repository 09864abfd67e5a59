// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served): why a load failed.
package com.tallavex.hindifunnysticker;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: the ads stand-in never fills an ad");
    }
}
