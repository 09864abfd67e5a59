// Stand-in for a renamed library internal: holds the default score (ScoreComparator reads it
// and does not use it).
package com.tallavex.hindifunnysticker;

public final class ScoreOrdering {
    public static int defaultScore = 0;
}
