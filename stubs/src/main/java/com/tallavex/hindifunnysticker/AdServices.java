// Stand-in for the ads SDK's service registry: gives the WebView factory.
package com.tallavex.hindifunnysticker;

public final class AdServices {
    public static final AdWebViewFactory WEB_VIEW_FACTORY = new AdWebViewFactory();

    public static AdWebViewFactory webViewFactory() {
        return WEB_VIEW_FACTORY;
    }
}
