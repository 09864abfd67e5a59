// Stand-in for the ads SDK's client configuration.
package com.tallavex.hindifunnysticker;

public final class ClientConfig {}
