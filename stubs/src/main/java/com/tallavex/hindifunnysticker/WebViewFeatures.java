// Stand-in for the ads SDK's WebView features: what an ad WebView turns on.
package com.tallavex.hindifunnysticker;

public final class WebViewFeatures {
    public final boolean javaScriptEnabled;

    public WebViewFeatures(boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
    }

    /** Ad pages run script. */
    public static WebViewFeatures current() {
        return new WebViewFeatures(true);
    }
}
