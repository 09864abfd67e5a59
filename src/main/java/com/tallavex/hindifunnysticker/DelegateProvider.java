/*
 * Supplies one fixed ComponentDelegate: get returns it as Object for ValueSupplier, and
 * getDelegate returns the same reference typed.
 */
package com.tallavex.hindifunnysticker;

public final class DelegateProvider implements ValueSupplier {
    public final ComponentDelegate delegate;

    public DelegateProvider(ComponentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return delegate;
    }

    public final ComponentDelegate getDelegate() {
        return delegate;
    }
}
