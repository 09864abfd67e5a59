// Stand-in for the ads SDK's request context: a load request, the server's response, the adapter's name.
package com.tallavex.hindifunnysticker;

public final class AdRequestContext {
    public final AdLoadRequest request;
    public final AdResponse response;
    public final String adapterName;

    public AdRequestContext(AdLoadRequest request, AdResponse response, String adapterName) {
        this.request = request;
        this.response = response;
        this.adapterName = adapterName;
    }
}
