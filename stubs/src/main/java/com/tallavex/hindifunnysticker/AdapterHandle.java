// Stand-in for the ads SDK's adapter handle: a mediation adapter, the listener it reports to, and its name.
package com.tallavex.hindifunnysticker;

public final class AdapterHandle {
    public final Object adapter;
    public final Object listener;
    public final String adapterName;

    public AdapterHandle(Object adapter, Object listener, String adapterName) {
        this.adapter = adapter;
        this.listener = listener;
        this.adapterName = adapterName;
    }
}
