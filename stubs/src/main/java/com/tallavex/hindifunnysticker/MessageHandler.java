// Stand-in for the ads SDK's message handler: handles one named message from a page.
package com.tallavex.hindifunnysticker;

import java.util.Map;

public interface MessageHandler {
    void onMessage(JsBridge bridge, Map<String, String> params);
}
