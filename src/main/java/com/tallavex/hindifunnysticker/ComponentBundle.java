/*
 * Groups a ComponentFactory, a ComponentRegistry and ComponentOptions in one object whose three
 * final fields are set only by the constructor.
 */
package com.tallavex.hindifunnysticker;

/**
 * Immutable holder of a factory, a registry and options.
 */
public final class ComponentBundle {
    public final ComponentFactory factory;
    public final ComponentRegistry registry;
    public final ComponentOptions options;

    public ComponentBundle(final ComponentFactory factory,
            final ComponentRegistry registry, final ComponentOptions options) {
        this.factory = factory;
        this.registry = registry;
        this.options = options;
    }
}
