// Stand-in for the ads SDK's adapter entry: a mediation adapter, the listener it reports to, and its name.
package com.tallavex.hindifunnysticker;

public final class AdapterEntry {
    public final Object adapter;
    public final Object listener;
    public final String name;

    public AdapterEntry(Object adapter, Object listener, String name) {
        this.adapter = adapter;
        this.listener = listener;
        this.name = name;
    }
}
