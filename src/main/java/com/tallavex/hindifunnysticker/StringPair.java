/*
 * Holds two strings, each set once in the constructor.
 */
package com.tallavex.hindifunnysticker;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
