/*
 * Exposes the three full-screen promo layout resource ids as named constants for code outside the
 * R class.
 */
package com.tallavex.hindifunnysticker;

/** The three rotating layouts of the full-screen promo. */
public class LayoutRes {
    public static final int custom_int_ads_type_0 = R.layout.custom_int_ads_type_0;
    public static final int custom_int_ads_type_1 = R.layout.custom_int_ads_type_1;
    public static final int custom_int_ads_type_2 = R.layout.custom_int_ads_type_2;
}
