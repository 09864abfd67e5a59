/*
 * Comparator built on a Scorer that subtracts the left score from the right: left scoring 5 and
 * right 3 gives -2, so left sorts first.
 */
package com.tallavex.hindifunnysticker;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final Scorer scorer;

    public ScoreComparator(Scorer scorer) {
        this.scorer = scorer;
    }

    @Override
    public final int compare(Object left, Object right) {
        // higher scores sort first
        return scorer.score(right) - scorer.score(left);
    }
}
