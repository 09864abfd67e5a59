// Stand-in for a renamed collections-library internal: argument checks.
package com.tallavex.hindifunnysticker;

public final class IndexChecks {
    /** Returns index when 0 <= index < size, else throws IndexOutOfBoundsException. */
    public static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(desc + " " + index + " is outside 0.." + (size - 1));
        }
        return index;
    }
}
