package com.tallavex.hindifunnysticker;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final Scorer scorer;

    public ScoreComparator(Scorer scorer) {
        this.scorer = scorer;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Scorer scorer = this.scorer;
        int defaultScore = ScoreOrdering.defaultScore;
        // higher scores sort first
        return scorer.score(obj2) - scorer.score(obj);
    }
}
