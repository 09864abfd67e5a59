// Stand-in for the ads SDK's adapter event forwarder: the same job as AdapterEventListener.
package com.tallavex.hindifunnysticker;

public final class AdapterEventForwarder extends AdapterEventListener {
    public AdapterEventForwarder(MediationAdapter adapter) {
        super(adapter);
    }
}
