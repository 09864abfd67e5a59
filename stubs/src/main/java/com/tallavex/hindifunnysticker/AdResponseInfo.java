// Stand-in for the ads SDK's response info: the parameters for the adapter.
package com.tallavex.hindifunnysticker;

import org.json.JSONObject;

public final class AdResponseInfo {
    public final JSONObject parameters;

    public AdResponseInfo(JSONObject parameters) {
        this.parameters = parameters;
    }
}
