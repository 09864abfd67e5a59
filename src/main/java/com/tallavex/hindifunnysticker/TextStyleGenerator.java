/*
 * Produces one styled copy of the text for each STYLES row by shifting ASCII letters and digits
 * into that style's range, then one copy for each MARKS entry with that mark after every char.
 * With ten styles and two marks the result always holds twelve strings, in that order.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;

import java.util.ArrayList;

/**
 * Writes a text in Unicode letter styles. Characters a style has no form for stay as they are.
 */
public class TextStyleGenerator {

    /** Per style, the code points of its 'A', 'a' and '0'; 0 leaves digits plain. */
    public static final int[][] STYLES = {
            {0x1D400, 0x1D41A, 0x1D7CE}, // bold
            {0x1D468, 0x1D482, 0},       // bold italic
            {0x1D4D0, 0x1D4EA, 0},       // bold script
            {0x1D56C, 0x1D586, 0},       // bold fraktur
            {0x1D5A0, 0x1D5BA, 0x1D7E2}, // sans-serif
            {0x1D5D4, 0x1D5EE, 0x1D7EC}, // sans-serif bold
            {0x1D608, 0x1D622, 0},       // sans-serif italic
            {0x1D670, 0x1D68A, 0x1D7F6}, // monospace
            {0xFF21, 0xFF41, 0xFF10},    // full width
            {0x24B6, 0x24D0, 0},         // circled
    };

    /** Combining marks put after every character: strike-through, underline. */
    public static final char[] MARKS = {'\u0336', '\u0332'};

    public TextStyleGenerator(Context context) {
    }

    public ArrayList<String> generate(String text) {
        ArrayList<String> styled = new ArrayList<>();
        for (int[] style : STYLES) {
            StringBuilder sb = new StringBuilder();
            for (char c : text.toCharArray()) {
                if (c >= 'A' && c <= 'Z') {
                    // 'C' maps to the style's base plus 2. appendCodePoint writes values above
                    // U+FFFF as a surrogate pair, so one styled letter may take up two chars.
                    sb.appendCodePoint(style[0] + c - 'A');
                } else if (c >= 'a' && c <= 'z') {
                    sb.appendCodePoint(style[1] + c - 'a');
                } else if (c >= '0' && c <= '9' && style[2] != 0) {
                    sb.appendCodePoint(style[2] + c - '0');
                } else {
                    sb.append(c);
                }
            }
            styled.add(sb.toString());
        }
        for (char mark : MARKS) {
            StringBuilder sb = new StringBuilder();
            for (char c : text.toCharArray()) {
                // For "ab" and the first mark this gives a, mark, b, mark: four chars in all.
                sb.append(c).append(mark);
            }
            styled.add(sb.toString());
        }
        return styled;
    }
}
