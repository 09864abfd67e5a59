/*
 * Re-exports view ids from the generated R class as named constants, grouped by ad layout: native
 * ad fields, custom ad fields, the banner container and the exit dialog's controls.
 */
package com.tallavex.hindifunnysticker;

/** View ids of the ads layer's layouts. */
public class Ids {
    /**
     * The ad-prefixed ids name the parts of a native ad view, from the advertiser text to the star
     * rating and the store name.
     */
    public static final int adAdvertiser = R.id.adAdvertiser;
    public static final int adBadge = R.id.adBadge;
    public static final int adBody = R.id.adBody;
    public static final int adCallToAction = R.id.adCallToAction;
    public static final int adFooter = R.id.adFooter;
    public static final int adHeadline = R.id.adHeadline;
    public static final int adIcon = R.id.adIcon;
    public static final int adMedia = R.id.adMedia;
    public static final int adPrice = R.id.adPrice;
    public static final int adRoot = R.id.adRoot;
    public static final int adStars = R.id.adStars;
    public static final int adStore = R.id.adStore;
    /**
     * The remaining ids cover a loading animation, the banner slot, the custom promo's views, and
     * the exit dialog's container, placeholder and two buttons.
     */
    public static final int animationView = R.id.animationView;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int customAdAction = R.id.customAdAction;
    public static final int customAdBanner = R.id.customAdBanner;
    public static final int customAdDescription = R.id.customAdDescription;
    public static final int customAdDownloads = R.id.customAdDownloads;
    public static final int customAdIcon = R.id.customAdIcon;
    public static final int customAdName = R.id.customAdName;
    public static final int customAdRatingLayout = R.id.customAdRatingLayout;
    public static final int customAdRatingValue = R.id.customAdRatingValue;
    public static final int exitAdContainer = R.id.exitAdContainer;
    public static final int exitAdPlaceholder = R.id.exitAdPlaceholder;
    public static final int exitCancel = R.id.exitCancel;
    public static final int exitConfirm = R.id.exitConfirm;
}
