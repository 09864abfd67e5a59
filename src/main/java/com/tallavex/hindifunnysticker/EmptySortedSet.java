/*
 * Each compare overload returns this same instance without reading its arguments, so a chain that
 * reaches it ends with result() giving the constructor's value.
 */
package com.tallavex.hindifunnysticker;

import java.util.Comparator;

/**
 * A finished comparison step: every further comparison keeps the stored result.
 */
public final class EmptySortedSet extends ComparisonStep {
    public final int result;

    public EmptySortedSet(int result) {
        super(null);
        this.result = result;
    }

    @Override
    public final int result() {
        return result;
    }

    @Override
    public final ComparisonStep compare(int left, int right) {
        // Arguments are ignored: compare(1, 2) on a step holding 0 still returns this step, and
        // result() stays 0.
        return this;
    }

    @Override
    public final ComparisonStep compare(Object left, Object right, Comparator comparator) {
        return this;
    }

    @Override
    public final ComparisonStep compareTrueFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public final ComparisonStep compareFalseFirst(boolean left, boolean right) {
        return this;
    }
}
