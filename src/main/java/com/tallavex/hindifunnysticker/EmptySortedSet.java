package com.tallavex.hindifunnysticker;

import java.util.Comparator;

/**
 * A finished comparison step: every further comparison keeps the stored result.
 */
public final class EmptySortedSet extends ComparisonStep {
    public final int size;

    /**
     * Every compare method ignores its arguments and returns this, so further comparisons in a
     * chain keep the result given here.
     */
    public EmptySortedSet(int size) {
        super(null);
        this.size = size;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final ComparisonStep compare(int childPosition, int size) {
        return this;
    }

    @Override
    public final ComparisonStep compare(Object lowerValue, Object upperValue, Comparator comparator) {
        return this;
    }

    @Override
    public final ComparisonStep compareTrueFirst(boolean startChild, boolean endChild) {
        return this;
    }

    @Override
    public final ComparisonStep compareFalseFirst(boolean startParent, boolean endParent) {
        return this;
    }
}
