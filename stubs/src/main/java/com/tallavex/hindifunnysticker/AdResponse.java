// Stand-in for the ads SDK's ad response: the server parameters for the adapter.
package com.tallavex.hindifunnysticker;

import org.json.JSONObject;

public final class AdResponse {
    public final JSONObject serverParameters;

    public AdResponse(JSONObject serverParameters) {
        this.serverParameters = serverParameters;
    }
}
