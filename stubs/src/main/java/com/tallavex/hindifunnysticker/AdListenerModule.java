// Stand-in for the ads SDK's listener module: hands an AdapterLoadCallback to a component.
package com.tallavex.hindifunnysticker;

public final class AdListenerModule {
    public final AdapterLoadCallback callback;

    public AdListenerModule(AdapterLoadCallback callback) {
        this.callback = callback;
    }
}
