// Stand-in for a renamed dependency-injection internal: the flow of events an EventFlowHolder
// wraps.
package com.tallavex.hindifunnysticker;

public class EventFlow {
}
