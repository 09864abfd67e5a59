// Stand-in for the ads SDK's request configuration.
package com.tallavex.hindifunnysticker;

public final class RequestConfig {}
