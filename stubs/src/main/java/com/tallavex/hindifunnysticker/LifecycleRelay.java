// Stand-in for the ads SDK's lifecycle relay: the paused/resumed events of one ad.
package com.tallavex.hindifunnysticker;

public final class LifecycleRelay extends AdRelay {}
