/*
 * Shows ads on the app's screens: interstitials, native ads, adaptive banners and a house-promo
 * fallback, each gated by static integer switches that are read as 0/1. The singleton from
 * getInstance holds one loaded interstitial, one cached native ad and one preloaded native banner,
 * plus the last Activity passed in, which several async callbacks use. Native paths inflate a
 * layout chosen by adType, bind the ad's assets into it, replace the container's children, then
 * start loading the next ad into the cache. A failed native load either hides the container or,
 * when retryFlag is 1, shows a PromoItem taken from the rotating promoItems list. Interstitial
 * calls run the caller's AdCallback.onNext after the ad closes, or at once when none is shown.
 */
package com.tallavex.hindifunnysticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.personal.adsdk.CustomIntAds_Activity;
import com.personal.adsdk.model.HeaderModel;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Returns the single shared instance, creating it only on the first call, but always
     * overwrites the static activity first. Code that reads AdManager.activity, such as the promo
     * fallback in the load-failure listeners, therefore acts on whichever Activity called
     * getInstance most recently, not the one that started the request.
     */
    public static AdManager getInstance(Activity activity) {
        AdManager.activity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Lazily created by getInstance and never reset in this class, so every caller shares one
     * interstitial, native cache and counter.
     */
    public static AdManager instance;
    /**
     * Static and rewritten by getInstance and by the constructor; Glide loads and fallback banners
     * use it in place of the activity passed to the method.
     */
    public static Activity activity;
    /**
     * Promo entries that getNextPromoItem cycles through; an empty list makes every promo fallback
     * return null.
     */
    public static List<PromoItem> promoItems = new ArrayList<>();

    /**
     * Only index 0 of each unit array is read in this class; the interstitial, native and banner
     * requests all use element 0.
     */
    public static String[] splashAdUnits = {"", ""};
    public static String[] interstitialAdUnits = {"", ""};
    public static String[] nativeAdUnits = {"", ""};
    public static String[] bannerAdUnits = {"", ""};

    /**
     * Cursor into promoItems; it wraps to 0 when it reaches the list size and is advanced by each
     * getNextPromoItem call.
     */
    public static int promoIndex = 0;
    /**
     * Switch for interstitials; 0 makes showInterstitialAd call onNext at once without showing
     * anything.
     */
    public static int interstitialFlag = 0;
    /**
     * Extra switch checked only by showInterstitialWithSecondFlag, on top of adsEnabled and
     * interstitialFlag.
     */
    public static int secondInterstitialFlag = 0;
    /**
     * Native switch; 0 stops showNativeAd, showNativeBanner and showCustomBannerAd before any
     * request.
     */
    public static int nativeAdFlag = 0;
    /**
     * Picks the banner style: 1 inflates small native layouts and preloads native banners, 2 uses
     * an adaptive AdView, 0 shows no banner in showPreloadedNativeBanner.
     */
    public static int layoutMode = 0;
    /**
     * When 1, a failed native load for any adType but 3 falls back to a promo banner, and a
     * missing interstitial falls back to a promo activity.
     */
    public static int retryFlag = 0;
    /**
     * When 1, containers stay visible on failure and applyBannerVisibility attaches the inflated
     * layout, footer shown, before any ad arrives.
     */
    public static int bannerFlag = 0;
    /**
     * Interval passed as mainInter by showMoreAppsBanner; 0 shows an interstitial on every tap.
     */
    public static int adInterval = 0;
    public static int extraFlag = 0;
    /**
     * Master switch; 0 skips every ad request and runs interstitial callbacks immediately.
     */
    public static int adsEnabled = 0;
    public static int extraCounter = 0;
    /**
     * When 1, showPreAdDialog puts a loading dialog up for dialogSeconds before the interstitial.
     */
    public static int preAdDialogFlag = 0;
    public static int spareValue = 0;
    public static int spareIndex = 0;
    /**
     * Read with adsEnabled by showHeaderAd.
     */
    public static int headerAnimFlag = 0;
    public static int spareToggle = 0;
    public static int spareSwitch = 0;
    /**
     * Colors are stored as hex digits without the leading '#', which each use adds before
     * Color.parseColor; six digits give an opaque color, eight give ARGB, so "00ffffff" is fully
     * transparent. A string that is not valid hex throws IllegalArgumentException when parsed.
     */
    public static String primaryBackgroundColor = "000000";
    public static String adBackgroundColor = "00ffffff";
    public static String footerBackgroundColor = "00ffffff";
    public static String headlineTextColor = "000000";
    public static String bodyTextColor = "000000";
    public static String spareText = "";
    public static String extraText = "";

    public static String developerSiteUrl = "https://sites.google.com/view/examplestudio";
    public static int reservedCount = 0;
    public static int reservedSlot = 0;
    public static int headerIndex = 0;
    public static int moreAppIndex = 0;
    public static List<PromoModel> promoModels = new ArrayList<>();
    /**
     * Images for showHeaderAd, indexed by headerIndex; the click there opens the URL of
     * promoModels at moreAppIndex.
     */
    public static List<HeaderModel> headerModels = new ArrayList<>();
    /**
     * A non-empty list is the only condition showMoreAppsBanner checks before inflating its
     * banner.
     */
    public static ArrayList<MoreAppItem> moreAppItems = new ArrayList<>();

    /**
     * Appends the package name unchanged to the store details URL; it builds the same string as
     * buildPlayStoreLink.
     */
    public static String buildPlayStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /**
     * Answers by asking PackageManager for the application info: a NameNotFoundException means
     * false, any returned info means true.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the URL in a Custom Tab with a fixed green toolbar and the Anims transitions; both
     * branches build the same tab and differ only in whether the intent is pinned to the
     * com.android.chrome package.
     */
    public static void openCustomTab(Context context, String url) {
        try {
            if (isPackageInstalled(context, "com.android.chrome")) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                builder.setStartAnimations(context, Anims.tabAnimIn, Anims.tabAnimOut);
                builder.setExitAnimations(context, Anims.tabReturnIn, Anims.tabReturnOut);

                CustomTabsIntent customTabsIntent = builder.build();
                // Pinning the package makes the tab open in that browser even if the user's
                // default browser is another one.
                customTabsIntent.intent.setPackage("com.android.chrome");
                // FLAG_ACTIVITY_NEW_TASK lets launchUrl start from a Context that is not an
                // Activity.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(context, Uri.parse(url));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                builder.setStartAnimations(context, Anims.tabAnimIn, Anims.tabAnimOut);
                builder.setExitAnimations(context, Anims.tabReturnIn, Anims.tabReturnOut);

                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(context, Uri.parse(url));
            }
        } catch (Exception e) {
            // Any failure, such as a URL no installed app can handle, is only printed and the call
            // returns with nothing opened.
            e.printStackTrace();
        }
    }


    /**
     * Shows a non-cancelable, fully expanded bottom sheet holding a large native ad; the only ways
     * out are its two buttons, so back presses and outside taps do not close it.
     */
    public static void showExitDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, Styles.bottomSheetTheme);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Attributes are copied from the window first so only width, height and animation change;
        // the rest of the theme's window settings stay.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.windowAnimations = Styles.dialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // The content view must be set before the findViewById calls below, which look inside it
        // for the ad container and buttons.
        dialog.setContentView(Layouts.exitDialog);
        // Type 1 asks for the large layout; the placeholder image is shown instead when the native
        // unit id is empty and both retryFlag and bannerFlag are 0.
        getInstance(activity).showNativeAd(
                activity,
                dialog.findViewById(Ids.exitAdContainer),
                dialog.findViewById(Ids.exitAdPlaceholder),
                1
        );
        ImageView btnYes = dialog.findViewById(Ids.exitConfirm);
        ImageView btnNo = dialog.findViewById(Ids.exitCancel);
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, which ends the app's visible screens.
        btnYes.setOnClickListener(view -> {
            dialog.dismiss();
            activity.finishAffinity();
        });
        btnNo.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The one loaded interstitial; it is set when a load succeeds and cleared once it is shown,
     * dismissed or fails to show, so each loaded ad is used once.
     */
    public InterstitialAd interstitialAd = null;
    /**
     * Adaptive banner loaded ahead of time by loadBannerAd and taken by showBannerAd, which then
     * starts the next one.
     */
    public AdView bannerAdView = null;
    /**
     * Native ad cache for showNativeAd, filled by preloadNativeAd; showNativeAd binds it and
     * clears it before asking for the next.
     */
    public NativeAd nativeAd = null;
    /**
     * Native banner cache for showPreloadedNativeBanner, filled by preloadNativeBannerAd when
     * layoutMode is 1.
     */
    public NativeAd preloadedNativeAd = null;
    /**
     * Counts interstitial requests in the interval branches of showInterstitialOrNext; an ad is
     * offered when it is a multiple of mainInter.
     */
    public int interstitialCounter = 0;
    /**
     * Length of the pre-ad dialog in seconds, multiplied by 1000 for the CountDownTimer.
     */
    public int dialogSeconds = 1;
    public Dialog preAdDialog;
    public static boolean dialogShown = false;

    /**
     * The assignment writes the static activity field, the same one getInstance overwrites on each
     * call.
     */
    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * When the branch runs, it inflates a header banner into the layout, shows the next header
     * image in rotation and opens the next promo URL on tap. Otherwise the layout just takes the
     * given visibility.
     */
    public static void showHeaderAd(Activity activity, RelativeLayout my_layout_animation, int visibility) {
        // The header branch is currently disabled: "& false" makes the condition always false.
        if (headerAnimFlag == 1 && (adsEnabled == 1 & false)) {
            my_layout_animation.setVisibility(View.VISIBLE);

            View headerView = activity.getLayoutInflater().inflate(Layouts.headerBanner, null);
            my_layout_animation.addView(headerView);
            ImageView headerImageView = headerView.findViewById(Ids.animationView);

            try {
                Log.e("show_anim_header", ": 1");
                // Rotation wraps: with three header models, headerIndex 3 resets to 0, model 0 is
                // loaded and the index becomes 1.
                if (headerIndex == headerModels.size()) {
                    Log.e("show_anim_header", ": 2");
                    headerIndex = 0;
                    Glide.with(activity)
                            .load(headerModels.get(headerIndex))
                            .into(headerImageView); // Load the image into the ImageView
                    headerIndex++;
                } else {
                    Log.e("show_anim_header", ": 3");
                    Glide.with(activity)
                            .load(headerModels.get(headerIndex))
                            .into(headerImageView); // Load the image into the ImageView
                    headerIndex++;
                }
            } catch (Exception e) {
                // An empty header list makes get throw, and the catch falls back to the caller's
                // visibility instead of crashing.
                my_layout_animation.setVisibility(visibility);
                Log.e("show_anim_header", ": 4 " + e);
            }
            // Each tap opens the promo URL at moreAppIndex, then advances and wraps the index, so
            // taps cycle through promoModels in order.
            headerImageView.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            openCustomTab(activity, promoModels.get(moreAppIndex).url);
                            moreAppIndex++;
                            try {
                                if (moreAppIndex == promoModels.size()) {
                                    moreAppIndex = 0;
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
            );
        } else {
            my_layout_animation.setVisibility(visibility);
        }
    }

    /**
     * Shows a centered Lottie banner when moreAppItems has entries; a tap first goes through the
     * interstitial gate with adInterval, and the next screen opens only from the callback.
     */
    public static void showMoreAppsBanner(Activity activity, RelativeLayout my_layout_animation, int visibility) {
        if (moreAppItems != null && moreAppItems.size() > 0) {
            my_layout_animation.setVisibility(View.VISIBLE);
            View bannerView = activity.getLayoutInflater().inflate(Layouts.moreAppsBanner, null);
            // Ensure the banner view is centered in the RelativeLayout
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            // MATCH_PARENT plus CENTER_IN_PARENT fills the RelativeLayout with the banner and
            // keeps its content centered.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            bannerView.setLayoutParams(layoutParams);

            my_layout_animation.addView(bannerView);
            LottieAnimationView lottieAnimationView = bannerView.findViewById(Ids.animationView);

            lottieAnimationView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // showInterstitialAd calls onNext either after the ad closes or at
                            // once, so the more-apps screen opens in both cases.
                            AdManager.getInstance(activity).showInterstitialAd(activity, new AdCallback() {
                                @Override
                                public void onNext() {
                                    try {
                                        // The screen is found by class name at runtime; if that
                                        // lookup or the start fails, the exception is swallowed
                                        // and the tap does nothing further.
                                        Intent intent = new Intent(activity, Class.forName(  "com.tallavex.hindifunnysticker.whatstool.SplashExit.Z_activity.Z_MoreAppDataActivity"));
                                        activity.startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            }, adInterval);
                        }
                    });
        } else {
            my_layout_animation.setVisibility(visibility);
        }
    }

    /**
     * Requests an interstitial for unit 0 and stores it in the instance field when it arrives;
     * showInterstitialOrNext reads that field and calls this again after a dismissal or when it
     * finds nothing loaded.
     */
    public void loadInterstitialAd(Context context) {
        Log.e("Kp_inter_load", "loadInterstitialAd");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, interstitialAdUnits[0], adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // AdManager.this is needed because the callback parameter has the same name as the
                // field.
                AdManager.this.interstitialAd = interstitialAd;
                Log.e("Kp_inter_load", "onAdLoaded: Done");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                interstitialAd = null;
                Log.e("Kp_inter_load", "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }


    /**
     * Maps adType to a layout: 1 large, 2 medium, 3 and 4 the small or compact native layout when
     * layoutMode is 1 and the banner layout otherwise, anything else large.
     */
    public final View inflateAdLayout(Activity activity, ViewGroup my_layout, int adType) {
        View view;
        switch (adType) {
            case 1:
                view = activity.getLayoutInflater().inflate(Layouts.nativeAdLarge, null);
                break;
            case 2:
                view = activity.getLayoutInflater().inflate(Layouts.nativeAdMedium, null);
                break;
            case 3:
                // Types 3 and 4 depend on layoutMode, so the same call can give a native layout or
                // an AdView holder.
                if (layoutMode == 1) {
                    view = activity.getLayoutInflater().inflate(Layouts.nativeAdSmall, null);
                } else {
                    view = activity.getLayoutInflater().inflate(Layouts.bannerAd, null);
                }
                break;
            case 4:
                if (layoutMode == 1) {
                    view = activity.getLayoutInflater().inflate(Layouts.nativeAdCompact, null);
                } else {
                    view = activity.getLayoutInflater().inflate(Layouts.bannerAd, null);
                }
                break;
            default:
                view = activity.getLayoutInflater().inflate(Layouts.nativeAdLarge, null);
                setGroupHeight(activity, my_layout, adType);
                break;
        }
        return view;
    }

    /**
     * Only type 1 is resized; for example a 2400 px tall screen gives 2400 * 35 / 100 = 840 px.
     * New FrameLayout params replace the container's, so the container must sit in a FrameLayout
     * for the height to take effect.
     */
    public final void setGroupHeight(Activity activity, ViewGroup my_layout, int adType) {
        if (adType == 1) {
            // Obtain the height of the screen
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            // 35% of the screen height
            int desiredHeight = screenHeight * 35 / 100;
            // Apply the calculated height to the group's layout parameters
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    desiredHeight
            );
            my_layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Decides what the container shows before an ad arrives: with bannerFlag and adsEnabled both
     * 1, the empty layout goes in at once with a colored footer; otherwise the footer is hidden
     * and, if ads are off, the container is hidden too.
     */
    public final void applyBannerVisibility(View view, ViewGroup my_layout) {
        if (bannerFlag == 1 && adsEnabled == 1) {
            if (view.findViewById(Ids.adFooter) != null) {
                ((LinearLayout) view.findViewById(Ids.adFooter)).setVisibility(View.VISIBLE);
                ((LinearLayout) view.findViewById(Ids.adFooter)).setBackgroundColor(Color.parseColor("#" + footerBackgroundColor));
            }
            // Attaching the unfilled layout here reserves the space while the request is running.
            my_layout.removeAllViews();
            my_layout.addView(view);
        } else {
            if (adsEnabled == 0)
                my_layout.setVisibility(View.GONE);
            if (view.findViewById(Ids.adFooter) != null) {
                ((LinearLayout) view.findViewById(Ids.adFooter)).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Colors the layout, registers each asset view with the NativeAdView, fills or hides the views
     * by what the ad supplies, then swaps the layout into the container. It expects the layout to
     * contain every id it looks up, and casts each view to the type the layout must use.
     */
    public final void bindNativeAdFullView(ViewGroup my_layout, NativeAd nativeAd, View view, int adType) {
        (view.findViewById(Ids.adCallToAction)).setBackgroundColor(Color.parseColor("#" + AdManager.primaryBackgroundColor));
        ((TextView) view.findViewById(Ids.adBadge)).setBackgroundColor(Color.parseColor("#" + AdManager.primaryBackgroundColor));
        ((TextView) view.findViewById(Ids.adHeadline)).setTextColor(Color.parseColor("#" + AdManager.headlineTextColor));
        ((TextView) view.findViewById(Ids.adBody)).setTextColor(Color.parseColor("#" + AdManager.bodyTextColor));
        if (view.findViewById(Ids.adFooter) != null) {
            ((LinearLayout) view.findViewById(Ids.adFooter)).setBackgroundColor(Color.parseColor("#" + AdManager.footerBackgroundColor));
        }
        ((NativeAdView) view.findViewById(Ids.adRoot))
                .setBackgroundColor(Color.parseColor("#" + AdManager.adBackgroundColor));


        NativeAdView adView = (NativeAdView) view.findViewById(Ids.adRoot);
        adView.setVisibility(View.VISIBLE);
        adView.setHeadlineView(view.findViewById(Ids.adHeadline));
        adView.setBodyView(view.findViewById(Ids.adBody));
        adView.setCallToActionView(view.findViewById(Ids.adCallToAction));
        adView.setIconView(view.findViewById(Ids.adIcon));
        adView.setPriceView(view.findViewById(Ids.adPrice));
        adView.setStarRatingView(view.findViewById(Ids.adStars));
        adView.setStoreView(view.findViewById(Ids.adStore));
        adView.setAdvertiserView(view.findViewById(Ids.adAdvertiser));
        // Only the large and medium types get a MediaView, so types 3 and 4 show no image or
        // video.
        if (adType == 1 || adType == 2) {

        /*
          Add video config
         */
            adView.setMediaView((MediaView) view.findViewById(Ids.adMedia));
            // The media content has to be given to the MediaView; registering the view alone does
            // not show it.
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            VideoController vc = nativeAd.getMediaContent().getVideoController();
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {

            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            // The medium type fills the icon but leaves its visibility as the layout sets it.
            if (adType != 2) {
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        // Stars show only for types 1, 4 and others besides 2 and 3, and only when the ad has a
        // rating.
        if (adType != 2 && adType != 3 && nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        // The advertiser text is filled above but always hidden here.
        adView.getAdvertiserView().setVisibility(View.GONE);
        // setNativeAd comes after every asset view is registered and filled, so the SDK sees the
        // finished view.
        adView.setNativeAd(nativeAd);
        // Clearing first leaves the container with exactly one ad layout, even if
        // applyBannerVisibility attached the same view earlier.
        my_layout.removeAllViews();
        my_layout.addView(view);
    }

    /**
     * Shows a native ad of the given type: it uses the cached nativeAd if one is waiting,
     * otherwise it loads one and binds it on arrival. Either way it then starts a preload so the
     * next call can show at once.
     */
    public void showNativeAd(Activity activity, ViewGroup my_layout, ImageView my_image, int adType) {
        View view = inflateAdLayout(activity, my_layout, adType);
        applyBannerVisibility(view, my_layout);
        setGroupHeight(activity, my_layout, adType);
        // With ads or natives off, the container is hidden unless bannerFlag keeps it visible.
        if (adsEnabled == 0 || nativeAdFlag == 0) {
            Log.e("pol_ap1", "showNativeAds: ");
            if (bannerFlag == 0) {
                my_layout.setVisibility(View.GONE);
            }
            return;
        }
        if (nativeAdFlag == 1) {
            // nativeAdFlag is 1 here; an empty unit id with no fallback and no banner shows the
            // caller's placeholder image and hides the container.
            if (retryFlag == 0 && bannerFlag == 0 && nativeAdUnits[0].isEmpty()) {
                Log.e("Kp_pol_ap3", "showNativeAds: ");
                if (my_image != null)
                    my_image.setVisibility(View.VISIBLE);
                my_layout.setVisibility(View.GONE);
                return;
            }
        }
        // Cache hit: bind without a network request, clear the field so the ad is not bound twice,
        // and refill the cache.
        if (this.nativeAd != null) {
            bindNativeAdFullView(my_layout, this.nativeAd, view, adType);
            this.nativeAd = null;
            preloadNativeAd(activity, adType);
            return;
        }
        // Cache miss: the listener below binds the ad as soon as it loads, into the same inflated
        // view.
        AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnits[0]);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                Log.e("aks", "load 1st native:  ");
                boolean check;
                // isDestroyed exists only from API 17, so on older versions the check relies on
                // isFinishing and isChangingConfigurations alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    check = !activity.isDestroyed();
                } else {
                    check = true;
                }
                // A load that finishes after the activity is gone or is recreating is not bound.
                // The ad is destroyed and discarded here.
                if (!check || activity.isFinishing() || activity.isChangingConfigurations()) {
                    ad.destroy();
                    return;
                }
                // Any ad already held in the field is destroyed before being replaced, so the old
                // one is released.
                if (AdManager.this.nativeAd != null) {
                    AdManager.this.nativeAd.destroy();
                }
                AdManager.this.nativeAd = ad;
                AdManager.this.bindNativeAdFullView(my_layout, AdManager.this.nativeAd, view, adType);
                // Clearing after the bind keeps the cache empty until preloadNativeAd fills it
                // with a new ad.
                AdManager.this.nativeAd = null;
                preloadNativeAd(activity, adType);
            }
        });
        // Adds video and AdChoices options and the failure listener to the builder, then sends the
        // request.
        loadNativeAdWithRetry(builder, my_layout, adType);
    }

    /**
     * Completes the builder with video and AdChoices options and a listener, then sends one
     * request; no second request is made on failure.
     */
    public final void loadNativeAdWithRetry(AdLoader.Builder builder, ViewGroup my_layout, int adType) {
        VideoOptions adOption = new VideoOptions.Builder()
                .build();
        NativeAdOptions.Builder nativeAdOption = new NativeAdOptions.Builder();
        nativeAdOption
                .setVideoOptions(adOption)
                .setAdChoicesPlacement(1);
        builder.withNativeAdOptions(nativeAdOption.build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("kp_log_1_native", "onAdFailedToLoad:  ");
                // On failure, every type but 3 shows a promo banner when retryFlag is 1; otherwise
                // the container is hidden unless bannerFlag keeps it.
                if (adType != 3 && retryFlag == 1) {
                    showCustomBannerAd(AdManager.activity, my_layout, adType);
                } else {
                    if (bannerFlag == 0) {
                        my_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("kp_new", "onAdLoaded native : load" + adType);
            }
        });

        Log.e("kp_new", "onAdLoaded native : AdRequest" + adType);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Loads a native ad into the nativeAd cache without showing it; does nothing while ads are
     * off, and any failure just leaves the cache empty.
     */
    public final void preloadNativeAd(Activity activity, int adType) {
        if (adsEnabled == 1) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnits[0]);
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            // The field is overwritten as the ad arrives; showNativeAd picks it up
                            // on its next call.
                            AdManager.this.nativeAd = ad;
                        }
                    });
            preloadNativeBanner(builder, adType);
        }
    }

    /**
     * Same options as loadNativeAdWithRetry, but its listener only calls super, so a failed
     * preload changes no view.
     */
    public final void preloadNativeBanner(AdLoader.Builder builder, int adType) {
        VideoOptions adOption = new VideoOptions.Builder()
                .build();
        NativeAdOptions.Builder nativeAdOption = new NativeAdOptions.Builder();
        nativeAdOption
                .setVideoOptions(adOption)
                .setAdChoicesPlacement(1);
        builder.withNativeAdOptions(nativeAdOption.build());
        AdLoader adLoader =
                builder
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        })
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Preloads a native banner only when ads are on and layoutMode is 1, the mode in which
     * showPreloadedNativeBanner binds from preloadedNativeAd.
     */
    public final void preloadNativeBannerAd(Activity activity) {
        if (adsEnabled == 1 && layoutMode == 1) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnits[0]);
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            AdManager.this.preloadedNativeAd = ad;
                        }
                    });
            requestNativeBannerPreload(builder);
        }
    }

    /**
     * Sets AdChoices placement only, with no video options, and sends the request with a listener
     * that ignores failures.
     */
    public final void requestNativeBannerPreload(AdLoader.Builder builder) {
        NativeAdOptions.Builder nativeAdOption = new NativeAdOptions.Builder();
        nativeAdOption
                .setAdChoicesPlacement(1);
        builder.withNativeAdOptions(nativeAdOption.build());
        AdLoader adLoader =
                builder
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                            }

                            @Override
                            public void onAdImpression() {
                            }
                        })
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Gate for interstitials: with adsEnabled or interstitialFlag at 0, the callback runs at once;
     * otherwise showInterstitialOrNext decides. mainInter 0 means every call may show an ad, and n
     * means every nth counted call.
     */
    public void showInterstitialAd(final Activity activity, final AdCallback callback, int mainInter) {
        if (adsEnabled == 0 || interstitialFlag == 0) {
            if (callback != null) {
                callback.onNext();
            }
            return;
        }
        showInterstitialOrNext(activity, callback, mainInter);
    }

    /**
     * Same as showInterstitialAd but also needs secondInterstitialFlag set to 1.
     */
    public void showInterstitialWithSecondFlag(final Activity activity, final AdCallback callback, int mainInter) {
        if (adsEnabled == 0 || interstitialFlag == 0 || secondInterstitialFlag == 0) {
            if (callback != null) {
                callback.onNext();
            }
            return;
        }
        showInterstitialOrNext(activity, callback, mainInter);
    }

    /**
     * Shows the loaded interstitial, a promo activity or nothing, and makes sure the callback's
     * onNext runs in each case, once the ad closes or fails to show, or right away when nothing is
     * shown. The counter increments at the end only on interval paths that reach it.
     */
    public final void showInterstitialOrNext(final Activity activity, final AdCallback callback, int mainInter) {
        if (interstitialAd != null) {
            Log.e("Kp_inter_load", "onAdLoaded: Done2");
            // mainInter 0 shows on every call and returns before the counter line, so
            // interstitialCounter does not move.
            if (mainInter == 0) {
                showPreAdDialog(activity);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        Log.e("pol_load_99_", "onAdDismissedFullScreenContent: ");
                        if (callback != null) {
                            Log.e("pol_load_91_", "onAdDismissedFullScreenContent next: ");
                            callback.onNext();
                        }
                        loadInterstitialAd(activity);
                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        interstitialAd = null;
                        if (callback != null) {
                            callback.onNext();
                        }
                        Log.e("pol_load_96_", "onAdFailedToShowFullScreenContent next: ");
                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        interstitialAd = null;
                    }
                });
                return;
            } else {
                // Interval example with mainInter 3: counter values 0 and 3 show the ad while 1
                // and 2 run onNext at once, and each of these calls increments the counter.
                if (interstitialCounter % mainInter == 0) {
                    Log.e("Kp_inter_load", "onAdLoaded: maininterincounter");
                    showPreAdDialog(activity);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.

                            interstitialAd = null;
                            Log.e("pol_load_98_", "onAdDismissedFullScreenContent: ");
                            if (callback != null) {
                                Log.e("pol_load_91_", "onAdDismissedFullScreenContent next: ");
                                callback.onNext();
                            }
                            loadInterstitialAd(activity);
                            Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.

                            interstitialAd = null;
                            if (callback != null) {
                                callback.onNext();
                            }
                            Log.e("pol_load_92_", "onAdFailedToShowFullScreenContent next: ");
                            Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            interstitialAd = null;
                        }
                    });
                } else {
                    Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                    if (callback != null) {
                        callback.onNext();
                    }
                }
            }
        } else {
            // No interstitial is loaded, so the promo fallback is tried; getNextPromoItem runs
            // before retryFlag is checked, so the promo index advances even when retryFlag is 0.
            Log.e("Kp_inter_load", "onAdLoaded: Done3");
            PromoItem promo = getNextPromoItem();
            if (promo != null && retryFlag == 1) {
                if (mainInter == 0) {
                    // The promo activity gets the callback, so continuing after the promo is left
                    // to that activity.
                    CustomIntAds_Activity.launch(activity, callback, promo);
                    return;
                } else {
                    if (interstitialCounter % mainInter == 0) {
                        CustomIntAds_Activity.launch(activity, callback, promo);
                    } else {
                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                        if (callback != null) {
                            callback.onNext();
                        }
                    }
                }
            } else {
                // Nothing to show: start a load for next time and let the caller continue at once.
                loadInterstitialAd(activity);
                if (callback != null) {
                    callback.onNext();
                }
                return;
            }
        }
        // Reached only by interval paths with mainInter above 0, whether or not they showed
        // anything.
        interstitialCounter++;
    }


    /**
     * Shows the interstitial directly or, when preAdDialogFlag is 1, first shows a non-cancelable
     * loading dialog for dialogSeconds. In that case the ad is shown when the timer ends.
     * interstitialAd must be non-null on entry, and on the dialog path it must still be non-null
     * when the timer finishes. A request that comes while the dialog is up adds nothing: the
     * running timer shows the ad once.
     */
    public final void showPreAdDialog(Activity activity) {
        // The dialog path runs only when preAdDialogFlag is 1 and dialogShown is false; otherwise
        // the ad shows at once.
        if (preAdDialogFlag == 1 && !dialogShown) {
            if (preAdDialog != null && preAdDialog.isShowing()) {
                return;
            }
            Log.e("Kp_inter_load", "onAdLoaded: app_dialogBeforeAdShow");
            // A new Dialog is built each time so it is tied to the current activity's window.
            preAdDialog = new Dialog(activity);
            preAdDialog.setContentView(LayoutInflater.from(activity).inflate(Layouts.adLoadingDialog, null));
            preAdDialog.setCancelable(false);
            preAdDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            preAdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            preAdDialog.show();

            // With dialogSeconds 1 the timer runs 1000 ms and onTick does nothing; only onFinish
            // matters.
            new CountDownTimer(dialogSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The dialog is dismissed before show so it does not stay behind the
                    // full-screen ad.
                    preAdDialog.dismiss();
                    interstitialAd.show(activity);
                }
            }.start();
        } else {
            interstitialAd.show(activity);
        }
    }

    /**
     * Banner-side version of the native request: AdChoices option only, the same fallback-or-hide
     * failure handling, then one request.
     */
    public final void loadBannerAdWithRetry(AdLoader.Builder builder, ViewGroup my_layout, int adType) {


        NativeAdOptions.Builder nativeAdOption = new NativeAdOptions.Builder();
        nativeAdOption
                .setAdChoicesPlacement(1);
        builder.withNativeAdOptions(nativeAdOption.build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("kp_log_1_native", "onAdFailedToLoad:  ");

                // adType 3, the banner case, never falls back to a promo, even with retryFlag 1.
                if (adType != 3 && retryFlag == 1) {
                    showCustomBannerAd(AdManager.activity, my_layout, adType);
                } else {
                    if (bannerFlag == 0) {
                        my_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("kp_new", "onAdLoaded banner : load" + adType);
            }
        });

        Log.e("kp_new", "onAdLoaded banner : AdRequest" + adType);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Chooses the promo layout: type 2 uses the medium one, every other type the large one.
     */
    public final View inflateBannerLayout(Activity activity, ViewGroup my_layout, int adType) {
        View view;
        switch (adType) {
            case 2:
                view = activity.getLayoutInflater().inflate(Layouts.customAdMedium, null);
                break;
            default:
                view = activity.getLayoutInflater().inflate(Layouts.customAdLarge, null);
                setGroupHeight(activity, my_layout, adType);
                break;
        }
        return view;
    }

    /**
     * Binds a native ad to a banner-size layout in the same order as bindNativeAdFullView but
     * never sets a MediaView, so no image or video is shown.
     */
    public final void bindNativeBannerView(ViewGroup my_layout, NativeAd nativeAd, View view, int adType) {
        ((Button) view.findViewById(Ids.adCallToAction)).setBackgroundColor(Color.parseColor("#" + AdManager.primaryBackgroundColor));
        ((TextView) view.findViewById(Ids.adBadge)).setBackgroundColor(Color.parseColor("#" + AdManager.primaryBackgroundColor));
        ((TextView) view.findViewById(Ids.adHeadline)).setTextColor(Color.parseColor("#" + AdManager.headlineTextColor));
        ((TextView) view.findViewById(Ids.adBody)).setTextColor(Color.parseColor("#" + AdManager.bodyTextColor));
        if (view.findViewById(Ids.adFooter) != null) {
            ((LinearLayout) view.findViewById(Ids.adFooter)).setBackgroundColor(Color.parseColor("#" + AdManager.footerBackgroundColor));
        }
        ((NativeAdView) view.findViewById(Ids.adRoot))
                .setBackgroundColor(Color.parseColor("#" + AdManager.adBackgroundColor));


        NativeAdView adView = (NativeAdView) view.findViewById(Ids.adRoot);
        adView.setVisibility(View.VISIBLE);
        adView.setHeadlineView(view.findViewById(Ids.adHeadline));
        adView.setBodyView(view.findViewById(Ids.adBody));
        adView.setCallToActionView(view.findViewById(Ids.adCallToAction));
        adView.setIconView(view.findViewById(Ids.adIcon));
        adView.setPriceView(view.findViewById(Ids.adPrice));
        adView.setStarRatingView(view.findViewById(Ids.adStars));
        adView.setStoreView(view.findViewById(Ids.adStore));
        adView.setAdvertiserView(view.findViewById(Ids.adAdvertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            if (adType != 2) {
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (adType != 2 && adType != 3 && nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        adView.getAdvertiserView().setVisibility(View.GONE);
        adView.setNativeAd(nativeAd);
        my_layout.removeAllViews();
        my_layout.addView(view);
    }

    /**
     * Builds and loads an adaptive banner into bannerAdView for showBannerAd to take later; a
     * failed load clears the field so the next show builds a banner inline.
     */
    public void loadBannerAd(Activity activity) {
        // The field is set before the load finishes, so a showBannerAd in between takes this
        // AdView while it is still loading.
        bannerAdView = new AdView(activity);
        // Generate an Ad Request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Set the adaptive ad size to the ad view.

        bannerAdView.setAdUnitId(bannerAdUnits[0]);
        AdSize adSize = getAdSize(activity);
        bannerAdView.setAdSize(adSize);
        // The listener is attached after loadAd is called; its only effect is clearing the field
        // on failure.
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                bannerAdView = null;
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdImpression() {
            }
        });
    }

    /**
     * In layoutMode 2 with ads on, puts the inflated holder in the container and fills its banner
     * slot with the preloaded AdView, or else requests one inline. In other modes it only hides
     * the holder view.
     */
    public void showBannerAd(Activity activity, ViewGroup my_layout, View view) {
        if (adsEnabled != 0 && layoutMode == 2) {
            // The holder layout must contain this FrameLayout; the adaptive AdView is placed
            // inside it.
            FrameLayout bannerContainer = (FrameLayout) view.findViewById(Ids.bannerContainer);
            my_layout.removeAllViews();
            my_layout.addView(view);
            // Preloaded path: attach the AdView, clear the field so it is not attached twice, then
            // preload another.
            if (bannerAdView != null) {
                // Show the preloaded banner and start loading the next one.
                bannerContainer.removeAllViews();
                bannerContainer.addView(bannerAdView);
                bannerAdView = null;
                loadBannerAd(activity);
            } else {
                bannerAdView = new AdView(activity);
                // The local copy keeps the listener tied to this AdView even after loadBannerAd
                // replaces the field.
                AdView requestedAdView = bannerAdView;
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                bannerAdView.setAdUnitId(bannerAdUnits[0]);
                AdSize adSize = getAdSize(activity);
                bannerAdView.setAdSize(adSize);
                bannerAdView.loadAd(adRequest);
                bannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed inline banner hides the whole container, not just the slot.
                        my_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    // The inline banner is attached only after it has loaded; a failed load hides
                    // the whole container. It attaches its own view, whatever the field holds by
                    // then; a later show that already took this view, and started the next
                    // preload, leaves nothing to do here.
                    @Override
                    public void onAdLoaded() {
                        if (requestedAdView.getParent() != null) {
                            return;
                        }
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(requestedAdView);
                        bannerAdView = null;
                        AdManager.this.loadBannerAd(activity);
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
            }
            return;
        }
        // Hides the holder view passed in; the container keeps its own visibility.
        view.setVisibility(View.GONE);
    }

    /**
     * Shows a type-3 banner: layoutMode 2 hands off to the adaptive AdView path, layoutMode 1
     * binds a native banner from preloadedNativeAd or from a new request, and layoutMode 0 or ads
     * off leaves the container hidden unless bannerFlag is 1.
     */
    public void showPreloadedNativeBanner(Activity activity, ViewGroup my_layout) {
        // Type 3 picks the small native layout in mode 1 and the banner holder otherwise, matching
        // what the branches below fill.
        View view = inflateAdLayout(activity, my_layout, 3);
        applyBannerVisibility(view, my_layout);
        if (adsEnabled != 0 && layoutMode != 0) {
            if (layoutMode == 2) {
                showBannerAd(activity, my_layout, view);
                return;
            }
            // Cache hit: bind at once, hide the footer, clear the field and preload the next
            // banner.
            if (preloadedNativeAd != null) {
                Log.e("Aks", "Native Banner : Banner preload display" + 3);
                bindNativeBannerView(my_layout, preloadedNativeAd, view, 3);
                if (view.findViewById(Ids.adFooter) != null) {
                    ((LinearLayout) view.findViewById(Ids.adFooter)).setVisibility(View.GONE);
                }
                preloadedNativeAd = null;
                Log.e("Aks", "Native Banner preload start" + 3);
                preloadNativeBannerAd(activity);
            } else {
                // Cache miss: load one now, with the same destroyed or finishing activity check as
                // showNativeAd, and bind it on arrival.
                AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnits[0]);
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        boolean check;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            check = !activity.isDestroyed();
                        } else {
                            check = true;
                        }
                        if (!check || activity.isFinishing() || activity.isChangingConfigurations()) {
                            ad.destroy();
                            return;
                        }
                        if (AdManager.this.preloadedNativeAd != null) {
                            AdManager.this.preloadedNativeAd.destroy();
                        }
                        AdManager.this.preloadedNativeAd = ad;
                        Log.e("kp_new", " banner : Display" + 3);
                        AdManager.this.bindNativeBannerView(my_layout, AdManager.this.preloadedNativeAd, view, 3);
                        if (view.findViewById(Ids.adFooter) != null) {
                            ((LinearLayout) view.findViewById(Ids.adFooter)).setVisibility(View.GONE);
                        }
                        AdManager.this.preloadedNativeAd = null;
                        Log.e("Aks", "Native Banner preload start" + 3);
                        preloadNativeBannerAd(activity);
                    }
                });
                Log.e("Aks", "Banner 1st time: Request" + 3);
                // Type 3 on failure only hides the container or leaves it to bannerFlag; there is
                // no promo fallback.
                loadBannerAdWithRetry(builder, my_layout, 3);
            }
            return;
        }
        if (bannerFlag == 0) {
            my_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the next promo in round-robin order, or null when the list is empty. With three
     * items, indexes go 0, 1, 2, then the check resets 3 to 0.
     */
    public PromoItem getNextPromoItem() {
        if (promoItems.isEmpty()) return null;
        // The wrap happens before reading, so promoIndex may equal the size after a call and still
        // be valid on the next one.
        if (promoIndex == promoItems.size()) promoIndex = 0;
        PromoItem item = promoItems.get(promoIndex);
        promoIndex++;
        return item;
    }

    /**
     * Fills a promo layout from the next PromoItem and puts it in the container; with no item the
     * container is hidden. The item is taken before the ads and native switches are checked, so
     * the rotation advances even when nothing is shown.
     */
    public final void showCustomBannerAd(Activity activity, ViewGroup my_layout, int adType) {
        PromoItem item = getNextPromoItem();
        if (item == null)
            my_layout.setVisibility(View.GONE);
        else {
            View view = inflateBannerLayout(activity, my_layout, adType);
            // The same gate as showNativeAd, after inflation, so an off switch leaves the
            // container as bannerFlag decides.
            if (adsEnabled == 0 || nativeAdFlag == 0) {
                if (bannerFlag == 0) {
                    my_layout.setVisibility(View.GONE);
                }
                return;
            }
            (view.findViewById(Ids.customAdAction)).setBackgroundColor(Color.parseColor("#" + AdManager.primaryBackgroundColor));
            ((TextView) view.findViewById(Ids.adBadge)).setBackgroundColor(Color.parseColor("#" + AdManager.primaryBackgroundColor));
            ((TextView) view.findViewById(Ids.customAdName)).setTextColor(Color.parseColor("#" + AdManager.headlineTextColor));
            ((TextView) view.findViewById(Ids.customAdDescription)).setTextColor(Color.parseColor("#" + AdManager.bodyTextColor));
            ((LinearLayout) view.findViewById(Ids.adRoot)).setBackgroundColor(Color.parseColor("#" + AdManager.adBackgroundColor));

            ImageView iver_img = view.findViewById(Ids.customAdBanner);
            ImageView app_img = view.findViewById(Ids.customAdIcon);
            TextView app_name = view.findViewById(Ids.customAdName);
            LinearLayout ratingLay = view.findViewById(Ids.customAdRatingLayout);
            RatingBar ratingBar = view.findViewById(Ids.adStars);
            TextView ratingValue = view.findViewById(Ids.customAdRatingValue);

            TextView size = view.findViewById(Ids.customAdDownloads);
            TextView app_desc = view.findViewById(Ids.customAdDescription);
            Button btn_act = view.findViewById(Ids.customAdAction);

            Animation animation = new AlphaAnimation(0.00f, 1.00f);
            animation.setDuration(500); // in ms
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);

            try {
                // Both images are cached by Glide on disk; a failure in starting the loads is
                // ignored and the text fields are still filled.
                Glide.with(AdManager.activity)
                        .load(item.getBannerUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // If it fails, remove all views and do not show the banner
                                my_layout.removeAllViews();
                                return false; // Not handled, allows other listeners to act
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false; // Not handled, allows other listeners to act
                            }
                        })
                        .into(iver_img);
                Glide.with(AdManager.activity)
                        .load(item.getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(app_img);
            } catch (Exception ignored) {

            }
            // A link containing "http" is a web promo with fixed title and button text; any other
            // link is taken as a package name, whose displayed title is the part of the name
            // before the first "/", e.g. "Funny Stickers / Hindi" gives "Funny Stickers".
            if (item.getLink().contains("http")) {
                app_name.setText("Play & Win Coins Daily.");
                btn_act.setText("Play Now");
            } else {
                String[] nameParts = item.getName().split("/");
                app_name.setText(nameParts[0].trim());
                btn_act.setText("Install");
            }
            // The rating string must parse as a float; a non-numeric value throws
            // NumberFormatException here, which is not caught.
            ratingBar.setRating(Float.parseFloat(item.getRating()));
            ratingValue.setText("(" + item.getRating() + ")");
            size.setText(item.getDownloads() + " +");
            app_desc.setText(item.getDescription().trim());
            btn_act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Web links open in a Custom Tab; package names go to the store details URL
                    // through an ACTION_VIEW intent.
                    String url = item.getLink();
                    if (url.contains("http")) {
                        openCustomTab(activity, url);
                    } else
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buildPlayStoreLink(url))));
                }
            });
            // The promo view replaces whatever the container held, including an unfilled native
            // layout.
            my_layout.removeAllViews();
            my_layout.addView(view);
        }
    }

    /**
     * Loads and shows a native ad of the given type without using or refilling the nativeAd cache;
     * each call makes a fresh request.
     */
    public void showNativeBanner(Activity activity, ViewGroup my_layout, int adType) {
        View view = inflateAdLayout(activity, my_layout, adType);
        applyBannerVisibility(view, my_layout);
        setGroupHeight(activity, my_layout, adType);
        if (adsEnabled == 0 || nativeAdFlag == 0) {
            if (bannerFlag == 0) {
                my_layout.setVisibility(View.GONE);
            }
            return;
        }
        if (nativeAdFlag == 0 && retryFlag == 0 && bannerFlag == 0) {
            my_layout.setVisibility(View.GONE);
            return;
        }


        AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnits[0]);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                Log.e("aks", "load:  ");

                // Binds straight from the listener argument; the instance fields are not touched.
                bindNativeAdFullView(my_layout, ad, view, adType);
            }
        });
        loadNativeBannerWithRetry(builder, my_layout, adType);
    }


    /**
     * Same setup and failure handling as loadNativeAdWithRetry, used by showNativeBanner.
     */
    public final void loadNativeBannerWithRetry(AdLoader.Builder builder, ViewGroup my_layout, int adType) {

        VideoOptions adOption = new VideoOptions.Builder()
                .build();
        NativeAdOptions.Builder nativeAdOption = new NativeAdOptions.Builder();
        nativeAdOption
                .setVideoOptions(adOption)
                .setAdChoicesPlacement(1);
        builder.withNativeAdOptions(nativeAdOption.build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.e("kp_log_1_native", "onAdFailedToLoad:  ");

                // Non-banner types fall back to a promo when retryFlag is 1; otherwise the
                // container is hidden unless bannerFlag keeps it.
                if (adType != 3 && retryFlag == 1) {
                    showCustomBannerAd(AdManager.activity, my_layout, adType);
                } else {
                    if (bannerFlag == 0) {
                        my_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("kp_new", "onAdLoaded native : load" + adType);
            }
        });

        Log.e("kp_new", "onAdLoaded native : AdRequest" + adType);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds the same store details URL as buildPlayStoreUrl; showCustomBannerAd uses it for links
     * that are package names.
     */
    public static String buildPlayStoreLink(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /**
     * Computes the width in dp for the adaptive banner. For example, 1080 px at density 2.75 gives
     * 392 dp after truncation, and that value is passed to
     * AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize.
     */
    public final AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the
        // ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner size with a height appropriate for
        // an anchored adaptive banner.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
