// Stand-in for a renamed library internal: gives an element its score.
package com.tallavex.hindifunnysticker;

public interface Scorer {
    int score(Object element);
}
