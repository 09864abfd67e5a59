// Stand-in for the ads SDK's JavaScript bridge: a page, its scripts and its message handlers.
package com.tallavex.hindifunnysticker;

public interface JsBridge {
    void destroy();

    boolean isDestroyed();

    void loadHtml(String html);

    void loadUrl(String url);

    void loadScript(String scriptUrl);

    void runScript(String script);

    BridgeSession newSession();

    void setLoadListener(LoadListener listener);

    void addMessageHandler(String name, MessageHandler handler);

    void removeMessageHandler(String name, MessageHandler handler);
}
