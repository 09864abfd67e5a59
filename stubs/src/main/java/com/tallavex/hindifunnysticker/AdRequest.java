// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served): an empty request.
package com.tallavex.hindifunnysticker;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
