// Stand-in for the ads SDK's ready callback: loads through an adapter once the adapter is prepared.
package com.tallavex.hindifunnysticker;

public final class ReadyCallback {
    public final AdLoadAdapter loader;
    public final AdRequestContext request;
    public final AdResponseInfo response;
    public final AdapterEntry entry;

    public ReadyCallback(AdLoadAdapter loader, AdRequestContext request, AdResponseInfo response,
                         AdapterEntry entry) {
        this.loader = loader;
        this.request = request;
        this.response = response;
        this.entry = entry;
    }

    /** Runs the load on the loader's executor. */
    public void onReady() {
        AdLoadAdapter.executorOf(loader).execute(
                () -> AdLoadAdapter.loadWithAdapter(loader, request, response, entry));
    }
}
