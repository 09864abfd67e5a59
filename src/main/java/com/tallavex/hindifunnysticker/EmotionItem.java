/*
 * Pairs a numeric id with display text for one emotion entry.
 */
package com.tallavex.hindifunnysticker;

public class EmotionItem {
    public int id;
    public String text;

    public EmotionItem(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
