// Stand-in for the ads SDK's bridge handler: passes a page's message to its handler with the bridge.
package com.tallavex.hindifunnysticker;

import java.util.Map;

public final class BridgeHandler extends HandlerWrapper {
    public final JsBridge bridge;

    public BridgeHandler(JsBridge bridge, MessageHandler handler) {
        super(handler);
        this.bridge = bridge;
    }

    public void handle(Map<String, String> params) {
        handler.onMessage(bridge, params);
    }
}
