/*
 * Gathers the R.id values used by the promo layouts into one class of int constants. Ad code can
 * then refer to these ids without naming R directly. Each constant equals the resource id of the
 * same name, so every id listed here must still exist in some layout for this class to compile.
 */
package com.tallavex.hindifunnysticker;

/** View ids of the full-screen promo layouts custom_int_ads_type_0/1/2. */
public class ViewIds {
    public static final int action_button = R.id.action_button;
    public static final int action_layout = R.id.action_layout;
    public static final int ad_container = R.id.ad_container;
    public static final int banner_image = R.id.banner_image;
    public static final int banner_layout = R.id.banner_layout;
    public static final int bottom_layout = R.id.bottom_layout;
    public static final int close_button = R.id.close_button;
    public static final int content_layout = R.id.content_layout;
    public static final int description_view = R.id.description_view;
    public static final int details_layout = R.id.details_layout;
    public static final int extra_layout = R.id.extra_layout;
    public static final int extra_view = R.id.extra_view;
    public static final int footer_layout = R.id.footer_layout;
    public static final int header_layout = R.id.header_layout;
    public static final int icon_view = R.id.icon_view;
    public static final int info_layout = R.id.info_layout;
    public static final int install_layout = R.id.install_layout;
    /**
     * R.id values are shared across layouts, so this is also the id that RateDialogFragment looks
     * up in its own rate dialog layout.
     */
    public static final int rating_bar = R.id.rating_bar;
    public static final int rating_row = R.id.rating_row;
    public static final int rating_text = R.id.rating_text;
    public static final int size_view = R.id.size_view;
    public static final int status_view = R.id.status_view;
    public static final int title_view = R.id.title_view;
}
