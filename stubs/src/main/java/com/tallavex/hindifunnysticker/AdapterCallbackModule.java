// Stand-in for the ads SDK's callback module: hands an AdapterCallback to a component.
package com.tallavex.hindifunnysticker;

public final class AdapterCallbackModule {
    public final AdapterCallback callback;

    public AdapterCallbackModule(AdapterCallback callback) {
        this.callback = callback;
    }
}
