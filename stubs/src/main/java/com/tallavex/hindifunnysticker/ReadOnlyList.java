// Stand-in for a renamed collections-library internal (an immutable list): a list that refuses
// changes and tells whether it is a view of a larger structure.
package com.tallavex.hindifunnysticker;

import java.util.AbstractList;

public abstract class ReadOnlyList extends AbstractList {
    public abstract boolean isPartial();
}
