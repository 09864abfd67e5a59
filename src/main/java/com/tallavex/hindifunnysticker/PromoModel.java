/*
 * Carries a single public url field, with no checks and no default value.
 */
package com.tallavex.hindifunnysticker;

/** A promo link opened from the header slot. */
public class PromoModel {
    public String url;
}
