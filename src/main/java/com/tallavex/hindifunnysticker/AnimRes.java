/*
 * Re-exports the promo's animation resource ids as named constants so other code can reference
 * them.
 */
package com.tallavex.hindifunnysticker;

/** Animations of the full-screen promo. */
public class AnimRes {
    public static final int fade_in = R.anim.fade_in;
    public static final int scale_up = R.anim.scale_up;
    public static final int scale_down = R.anim.scale_down;
}
