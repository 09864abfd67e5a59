/*
 * Exposes two style resource ids as constants for the ads layer.
 */
package com.tallavex.hindifunnysticker;

/** Styles of the ads layer. */
public class Styles {
    public static final int bottomSheetTheme = R.style.AdsBottomSheetTheme;
    public static final int dialogAnimation = R.style.AdsDialogAnimation;
}
