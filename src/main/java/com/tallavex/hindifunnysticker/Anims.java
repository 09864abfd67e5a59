/*
 * Collects the four slide animation resource ids used when a Custom Tab opens and when the user
 * returns from it.
 */
package com.tallavex.hindifunnysticker;

/** Custom Tab enter and exit animations. */
public class Anims {
    public static final int tabAnimIn = R.anim.slide_in_right;
    public static final int tabAnimOut = R.anim.slide_out_left;
    public static final int tabReturnIn = R.anim.slide_in_left;
    public static final int tabReturnOut = R.anim.slide_out_right;
}
