// Stand-in for the ads SDK's WebView client: tells the load listener, and takes admsg://name?k=v page messages.
package com.tallavex.hindifunnysticker;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public final class AdWebViewClient extends WebViewClient {
    public final AdWebView webView;
    public LoadListenerAdapter loadListener;

    public AdWebViewClient(AdWebView webView) {
        this.webView = webView;
    }

    public void setLoadListener(LoadListenerAdapter listener) {
        this.loadListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (loadListener != null) {
            loadListener.onPageFinished(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (!"admsg".equals(uri.getScheme())) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            params.put(key, uri.getQueryParameter(key));
        }
        webView.dispatchMessage(uri.getHost(), params);
        return true;
    }
}
