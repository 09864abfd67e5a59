/*
 * A value key made of a label and an index. Two keys are equal only when both parts match, and the
 * hash is the label's hash times 31 plus the index. The label must not be null for equals or
 * hashCode to work.
 */
package com.tallavex.hindifunnysticker;

public class StickerKey {
    public final String label;
    public final int    index;

    public StickerKey(String label, int index) {
        this.label = label;
        this.index = index;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StickerKey)) return false;
        StickerKey k = (StickerKey) o;
        return index == k.index && label.equals(k.label);
    }

    @Override public int hashCode() { return label.hashCode() * 31 + index; }
}
