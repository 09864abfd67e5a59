// Stand-in for the ads SDK's adapter callback: the adapter entry a component's callbacks go to.
package com.tallavex.hindifunnysticker;

public final class AdapterCallback {
    public final AdapterEntry entry;

    public AdapterCallback(AdapterEntry entry) {
        this.entry = entry;
    }
}
