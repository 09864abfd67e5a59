// Stand-in for the ads SDK's message sender: sends messages to a page's script.
package com.tallavex.hindifunnysticker;

import java.util.Map;

import org.json.JSONObject;

public interface JsMessageSender {
    void invokeJson(String name, JSONObject params);

    void sendJson(String name, JSONObject params);

    void sendString(String name, String params);

    void sendMap(String name, Map params);
}
