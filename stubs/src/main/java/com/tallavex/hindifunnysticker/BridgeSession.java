// Stand-in for the ads SDK's bridge session: one use of a bridge.
package com.tallavex.hindifunnysticker;

public final class BridgeSession {
    public final JsBridge bridge;

    public BridgeSession(JsBridge bridge) {
        this.bridge = bridge;
    }
}
