/*
 * Read-only list view over an array whose items sit in alternate slots from an offset, with a
 * fixed logical length.
 */
package com.tallavex.hindifunnysticker;

import java.util.Objects;

public final class ArraySubList extends ReadOnlyList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ArraySubList(Object[] array, int offset, int length) {
        this.elements = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length, "index");
        // items sit in every second slot, starting at offset
        Object element = this.elements[index + index + this.offset];
        // A null slot throws instead of being returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
