// Stand-in for a renamed dependency-injection internal: holds one EventFlow.
package com.tallavex.hindifunnysticker;

public final class EventFlowHolder {
    public final EventFlow flow;

    public EventFlowHolder(EventFlow flow) {
        this.flow = flow;
    }
}
