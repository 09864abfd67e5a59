// Stand-in for the ads SDK's client API: the one instance.
package com.tallavex.hindifunnysticker;

public final class ClientApi {
    public static final ClientApi INSTANCE = new ClientApi();

    public static ClientApi instance() {
        return INSTANCE;
    }
}
