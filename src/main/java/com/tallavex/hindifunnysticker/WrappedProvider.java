/*
 * Factory that takes an EventFlow from its source on each get and wraps it in a new
 * EventFlowHolder.
 */
package com.tallavex.hindifunnysticker;

public final class WrappedProvider implements InstanceFactory {
    public final InstanceSource flowSource;

    public WrappedProvider(InstanceSource flowSource) {
        this.flowSource = flowSource;
    }

    @Override
    public final EventFlowHolder get() {
        return new EventFlowHolder((EventFlow) this.flowSource.get());
    }
}
