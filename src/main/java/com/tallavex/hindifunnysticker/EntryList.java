/*
 * Presents an ArrayBackedMap as a read-only list of immutable key-value entries, with keys and
 * values stored in pairs side by side in the map's array.
 */
package com.tallavex.hindifunnysticker;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryList extends ReadOnlyList {

    public final ArrayBackedMap map;

    public EntryList(ArrayBackedMap map) {
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, ArrayBackedMap.sizeOf(map), "index");
        // A key sits at an even slot and its value follows it, so index 2 reads slots 4 and 5.
        final int offset = index << 1;
        Object key = ArrayBackedMap.entriesOf(map)[offset];
        Objects.requireNonNull(key);

        Object value = ArrayBackedMap.entriesOf(map)[offset + 1];
        Objects.requireNonNull(value);

        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final boolean isPartial() {
        return true;
    }

    @Override
    public final int size() {
        return ArrayBackedMap.sizeOf(map);
    }
}
