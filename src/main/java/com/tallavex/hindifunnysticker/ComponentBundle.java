package com.tallavex.hindifunnysticker;

/**
 * Immutable holder. first is the factory, second the registry and third the options.
 */
public final class ComponentBundle {
    public final ComponentFactory first;
    public final ComponentRegistry second;
    public final ComponentOptions third;

    public ComponentBundle(final ComponentFactory factory,
            final ComponentRegistry registry, final ComponentOptions options) {
        first = factory;
        this.second = registry;
        this.third = options;
    }
}
