// Stand-in for the ads SDK's bridge dispatch: turns messages into script calls on a bridge.
package com.tallavex.hindifunnysticker;

import java.util.Map;

import org.json.JSONObject;

public final class BridgeDispatch {
    /** Calls the page's function name with params. */
    public static void invokeJson(JsBridge bridge, String name, JSONObject params) {
        bridge.runScript(name + "(" + params + ");");
    }

    public static void sendJson(JsBridge bridge, String name, JSONObject params) {
        sendString(bridge, name, params.toString());
    }

    /** Hands the message name and its JSON text to the page's receiver. */
    public static void sendString(JsBridge bridge, String name, String params) {
        bridge.runScript("window.adBridge.receive(" + JSONObject.quote(name) + "," + params + ");");
    }

    public static void sendMap(JsBridge bridge, String name, Map params) {
        sendJson(bridge, name, new JSONObject(params));
    }
}
