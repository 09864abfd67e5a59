// Stand-in for a renamed collections-library internal: a map whose keys and values alternate in
// one array (key 0, value 0, key 1, value 1, ...).
package com.tallavex.hindifunnysticker;

public final class ArrayBackedMap {
    public final Object[] entries;

    public ArrayBackedMap(Object[] keysAndValues) {
        this.entries = keysAndValues;
    }

    public static int sizeOf(ArrayBackedMap map) {
        return map.entries.length / 2;
    }

    public static Object[] entriesOf(ArrayBackedMap map) {
        return map.entries;
    }
}
