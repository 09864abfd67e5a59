// Stand-in for a renamed collections-library internal: one step of a chained comparison; each
// compare returns the step to continue with, result() the result so far.
package com.tallavex.hindifunnysticker;

import java.util.Comparator;

public abstract class ComparisonStep {
    /** The argument is unused; subclasses pass null. */
    public ComparisonStep(Object unused) {
    }

    public abstract int result();

    public abstract ComparisonStep compare(int left, int right);

    public abstract ComparisonStep compare(Object left, Object right, Comparator comparator);

    public abstract ComparisonStep compareTrueFirst(boolean left, boolean right);

    public abstract ComparisonStep compareFalseFirst(boolean left, boolean right);
}
