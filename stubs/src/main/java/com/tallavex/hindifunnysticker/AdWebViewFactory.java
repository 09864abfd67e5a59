// Stand-in for the ads SDK's WebView factory: makes a hidden AdWebView of the given size and features.
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.view.ViewGroup;

public final class AdWebViewFactory {
    /** Only context, size and features are used here; the other arguments are the SDK's options. */
    public static AdWebView create(Context context, WebViewSize size, String adUnit,
                                   boolean interstitial, boolean transparent, Object adSize,
                                   Object adManager, ClientConfig config, Object delegate,
                                   Object tracker, Object eventEmitter, WebViewFeatures features,
                                   Object renderer, Object clock) throws WebViewCreationException {
        try {
            AdWebView webView = new AdWebView(context);
            webView.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
            webView.getSettings().setJavaScriptEnabled(features.javaScriptEnabled);
            return webView;
        } catch (RuntimeException e) {
            throw new WebViewCreationException(e);
        }
    }
}
