// Stand-in for the ads SDK's event relay: the click, impression and other events of one ad.
package com.tallavex.hindifunnysticker;

public final class EventRelay extends AdRelay {}
