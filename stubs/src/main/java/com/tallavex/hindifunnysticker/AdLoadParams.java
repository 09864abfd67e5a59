// Stand-in for the ads SDK's load parameters: a request context, the response info, the adapter's name.
package com.tallavex.hindifunnysticker;

public final class AdLoadParams {
    public final AdRequestContext request;
    public final AdResponseInfo response;
    public final String adapterName;

    public AdLoadParams(AdRequestContext request, AdResponseInfo response, String adapterName) {
        this.request = request;
        this.response = response;
        this.adapterName = adapterName;
    }
}
