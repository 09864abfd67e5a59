// Stand-in for a renamed collections-library internal: a list iterator that hands out the
// list's filter applied to each element of the delegate iterator. remove() goes to the delegate;
// set and add are refused, as a transformed value cannot be turned back.
package com.tallavex.hindifunnysticker;

import java.util.ListIterator;

public final class FilteredListIterator implements ListIterator {
    public final FilteredList list;
    public final ListIterator delegate;

    public FilteredListIterator(FilteredList list, ListIterator delegate) {
        this.list = list;
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return list.filter.apply(delegate.next());
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public Object previous() {
        return list.filter.apply(delegate.previous());
    }

    @Override
    public int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public void remove() {
        delegate.remove();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
