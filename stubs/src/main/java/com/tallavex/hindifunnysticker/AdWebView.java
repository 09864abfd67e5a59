// Stand-in for the ads SDK's ad WebView: a WebView that runs scripts and passes page messages to handlers.
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdWebView extends WebView {
    public final AdWebViewClient client = new AdWebViewClient(this);
    public final Map<String, List<HandlerWrapper>> handlers = new HashMap<>();
    public boolean destroyed;

    public AdWebView(Context context) {
        super(context);
        setWebViewClient(client);
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void runScript(String script) {
        evaluateJavascript(script, null);
    }

    public AdWebViewClient client() {
        return client;
    }

    public synchronized void addMessageHandler(String name, BridgeHandler handler) {
        List<HandlerWrapper> list = handlers.get(name);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(name, list);
        }
        list.add(handler);
    }

    /** Removes the handler that wraps the same MessageHandler as wrapper. */
    public synchronized void removeMessageHandler(String name, HandlerWrapper wrapper) {
        List<HandlerWrapper> list = handlers.get(name);
        if (list != null) {
            list.remove(wrapper);
        }
    }

    public void dispatchMessage(String name, Map<String, String> params) {
        List<HandlerWrapper> list;
        synchronized (this) {
            list = handlers.containsKey(name) ? new ArrayList<>(handlers.get(name)) : new ArrayList<>();
        }
        for (HandlerWrapper handler : list) {
            ((BridgeHandler) handler).handle(params);
        }
    }
}
