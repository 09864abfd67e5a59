/*
 * Re-exports the ad layer's layout resource ids under shorter names. They cover a loading dialog,
 * the banners, the custom ad and native ad sizes, and the exit dialog, so callers can pick a
 * layout without touching R directly.
 */
package com.tallavex.hindifunnysticker;

/** Layouts of the ads layer. */
public class Layouts {
    public static final int adLoadingDialog = R.layout.ads_loading_dialog;
    public static final int bannerAd = R.layout.ads_banner;
    public static final int customAdLarge = R.layout.ads_custom_large;
    public static final int customAdMedium = R.layout.ads_custom_medium;
    public static final int exitDialog = R.layout.ads_exit_dialog;
    public static final int headerBanner = R.layout.ads_header_banner;
    public static final int moreAppsBanner = R.layout.ads_more_apps_banner;
    public static final int nativeAdCompact = R.layout.ads_native_compact;
    public static final int nativeAdLarge = R.layout.ads_native_large;
    public static final int nativeAdMedium = R.layout.ads_native_medium;
    public static final int nativeAdSmall = R.layout.ads_native_small;
}
