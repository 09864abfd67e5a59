// Stand-in for the ads SDK's state relay: the opened/closed events of one ad.
package com.tallavex.hindifunnysticker;

public final class StateRelay extends AdRelay {}
