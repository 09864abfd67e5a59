/*
 * Sequential list view that pairs a delegate list with an ElementFilter. Every positional access
 * inherited from AbstractSequentialList goes through listIterator, which wraps the delegate's
 * iterator. size and clear act on the delegate directly.
 */
package com.tallavex.hindifunnysticker;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class FilteredList extends AbstractSequentialList implements Serializable {

    public final List delegate;
    public final ElementFilter filter;

    public FilteredList(List unfiltered, ElementFilter filter) {
        this.delegate = unfiltered;
        this.filter = filter;
    }

    @Override
    public final void clear() {
        delegate.clear();
    }

    @Override
    public final ListIterator listIterator(int index) {
        // Wraps the delegate's iterator opened at the same index.
        return new FilteredListIterator(this, delegate.listIterator(index));
    }

    @Override
    public final int size() {
        return delegate.size();
    }


}
