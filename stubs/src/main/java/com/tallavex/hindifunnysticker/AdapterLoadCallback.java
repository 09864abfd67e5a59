// Stand-in for the ads SDK's adapter load callback: the adapter handle a component's callbacks go to.
package com.tallavex.hindifunnysticker;

public final class AdapterLoadCallback {
    public final AdapterHandle handle;

    public AdapterLoadCallback(AdapterHandle handle) {
        this.handle = handle;
    }
}
