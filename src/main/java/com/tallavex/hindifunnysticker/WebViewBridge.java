/*
 * Drives a hidden ad WebView as a script host, built once in the constructor. Each load or script
 * call is routed onto the main thread before it touches the view. Named message handlers wrap the
 * caller's handler, and outgoing JSON, string and map messages go to BridgeDispatch with this
 * bridge as sender. destroy and isDestroyed act on the view directly, without that thread hop.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;

import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONObject;

@ParametersAreNonnullByDefault
public final class WebViewBridge implements JsBridge, JsMessageSender {

    public final AdWebView webView;

    public WebViewBridge(
            Context context,
            ClientConfig clientConfiguration,
            AdConfig adConfig,
            VersionInfo versionInfoParcel)
            throws WebViewCreationException {
        AdServices.webViewFactory();
        webView = AdWebViewFactory.create(
                context,
                WebViewSize.defaultSize(),
                "",
                false,
                false,
                null,
                null,
                clientConfiguration,
                null,
                null,
                null,
                WebViewFeatures.current(),
                null,
                null);

        // This WebView is never shown, so it does not need to draw.
        webView.setWillNotDraw(true);
    }

    /**
     * Runs the task inline on the main thread and otherwise posts it to the main handler, so a
     * call from the main thread finishes before this returns while calls from other threads finish
     * later.
     */
    public static final void runOnUiThread(final Runnable myRunnable){
        ClientApi.instance();
        if (UiThread.isMainThread()) {
            myRunnable.run();
        } else {
            MainHandler.handler.post(myRunnable);
        }
    }

    @Override
    public final void destroy() {
        webView.destroy();
    }

    @Override
    public final boolean isDestroyed() {
        return webView.isDestroyed();
    }

    @Override
    public final void loadHtml(String html) {
        runOnUiThread(() -> {
            webView.loadData(html, "text/html", "UTF-8");
        });
    }

    @Override
    public final void loadUrl(String url) {
        runOnUiThread(() -> {
            webView.loadUrl(url);
        });
    }

    @Override
    public final void loadScript(String scriptUrl) {
        // Wraps the script URL in a minimal page with an empty body, so loading it only fetches
        // and runs that script; for example app.js becomes a script tag with src="app.js".
        final String html = String.format("<!DOCTYPE html><html><head>"
                        + "<script src=\"%s\"></script></head><body></body></html>",
                scriptUrl);
        runOnUiThread(() -> {
            webView.loadData(html, "text/html", "UTF-8");
        });
    }

    @Override
    public final void runScript(String script) {
        runOnUiThread(() -> {
            webView.runScript(script);
        });
    }

    @Override
    public final BridgeSession newSession() {
        return new BridgeSession(this);
    }

    @Override
    public final void setLoadListener(LoadListener listener) {
        // Wraps the caller's listener with null as its second argument and installs it on the
        // view's client.
        webView.client().setLoadListener(new LoadListenerAdapter(listener, null));
    }

    @Override
    public final void addMessageHandler(String name, MessageHandler handler) {
        // The view receives a BridgeHandler that carries this bridge along with the caller's
        // handler.
        webView.addMessageHandler(name, new BridgeHandler(this, handler));
    }

    @Override
    public final void removeMessageHandler(String name, MessageHandler handler) {
        webView.removeMessageHandler(name, new HandlerWrapper(handler));
    }

    @Override
    public final void invokeJson(String name, JSONObject params) {
        BridgeDispatch.invokeJson(this, name, params);
    }

    @Override
    public final void sendJson(String name, JSONObject params) {
        BridgeDispatch.sendJson(this, name, params);
    }

    @Override
    public final void sendString(String name, String params) {
        BridgeDispatch.sendString(this, name, params);
    }

    @Override
    public final void sendMap(String name, Map params) {
        BridgeDispatch.sendMap(this, name, params);
    }
}
