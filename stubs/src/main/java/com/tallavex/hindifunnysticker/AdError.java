// Stand-in for Google Mobile Ads' AdError (the SDK is not served): a code and a message.
package com.tallavex.hindifunnysticker;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
