/*
 * Lists the caption category names; an index into this array selects a category.
 */
package com.tallavex.hindifunnysticker;

/** Caption categories; each title names a folder of caption files under assets/captions. */
public class CaptionCategories {
    public static final String[] titles = {"Attitude", "Love"};
}
