// Stand-in for the ads SDK's ad configuration.
package com.tallavex.hindifunnysticker;

public final class AdConfig {}
