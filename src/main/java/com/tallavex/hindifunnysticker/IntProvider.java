/*
 * Supplier that keeps one int and returns IntEntries.of for it on each get.
 */
package com.tallavex.hindifunnysticker;

public final class IntProvider implements ValueSupplier {
    public final int value;

    public IntProvider(int value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return IntEntries.of(this.value);
    }

}
