/*
 * Shows a full-screen promo for one PromoItem, handed over through static fields by launch, in one
 * of three layouts that rotate 0, 1, 2 and back to 0 on successive shows. onCreate picks the
 * layout, fills the views from the item, and shows or hides the install, extra and footer sections
 * depending on whether the link is a web link. It then plays that layout's entry animations, with
 * delayed fades or slides posted to a Handler. The action button opens the web link in a custom
 * tab or the package's Play Store page. The close button, the install area, a missing item and any
 * exception during setup all end in closeActivity, which preloads the next interstitial, finishes,
 * and fires the listener's onNext once.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.AnimRes;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.LayoutRes;
import com.tallavex.hindifunnysticker.PromoItem;
import com.tallavex.hindifunnysticker.ViewIds;

public class CustomIntAds_Activity extends BaseActivity2 {

    /**
     * Written by launch before the activity starts and read in onCreate, so launch must run first;
     * a second launch before the first activity is created overwrites the first item.
     */
    public static PromoItem adItem;
    public static AdCallback adListener;
    public RatingBar ratingBar;
    public LinearLayout contentLayout, headerLayout;
    public RelativeLayout bannerLayout;
    public LinearLayout installLayout, extraLayout, footerLayout;
    public ImageView iconView;
    public TextView titleView, ratingText, descriptionView, sizeView, statusView, actionButton;
    public boolean isReady = false;
    /**
     * Reassigned from adItem.getLink() before each web-or-package check, so every check sees the
     * item's current link.
     */
    public String targetLink;

    /**
     * Passes the item and listener through static fields, because the Intent carries no extras.
     */
    public static void launch(Activity activity, AdCallback listener, PromoItem item) {
        adItem = item;
        adListener = listener;
        Intent i = new Intent(activity, CustomIntAds_Activity.class);
        activity.startActivity(i);
    }

    /**
     * Visibility is set to VISIBLE only in onAnimationEnd, so the view is marked visible once the
     * fade_in resource finishes.
     */
    public void FadeIn(final View view) {
        Animation animFadeIn = AnimationUtils.loadAnimation(this, AnimRes.fade_in);
        view.startAnimation(animFadeIn);
        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Moves the view up from five of its own heights below to its place; a 40 px tall view starts
     * 200 px lower. It is made visible as the slide starts, and fill-after keeps it at its final
     * position.
     */
    public void slideIn(final View view, int duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 5.0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);
    }

    /**
     * scale_up plays together with the upward slide from 1.5 heights below; when the slide ends,
     * scale_down is started on the same view.
     */
    public void slideInWithBounce(final View view, int duration) {
        Animation setScale = AnimationUtils.loadAnimation(this, AnimRes.scale_up);
        setScale.setFillAfter(true);
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        AnimationSet bounce = new AnimationSet(false);
        bounce.setFillAfter(true);
        bounce.addAnimation(setScale);

        // Starts 1.5 of the view's heights below its place; a 200 px banner starts 300 px lower
        // while scale_up plays over it.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting scale_down replaces the finished set on the view, so the bounce settles
                // from the scaled-up state.
                Animation setScale = AnimationUtils.loadAnimation(CustomIntAds_Activity.this, AnimRes.scale_down);
                setScale.setFillAfter(true);
                view.startAnimation(setScale);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);

            }
        });
        translateAnimation.setFillEnabled(true);
        bounce.addAnimation(translateAnimation);
        view.startAnimation(bounce);
    }

    /**
     * Same slide as slideIn, but from 1.5 heights below instead of five, so the travel is shorter
     * for the same duration.
     */
    public void slideInFromBelow(final View view, int duration) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);

            }
        });
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);
    }

    public void slideInFromAbove(final View view, int duration) {
        // A start offset of -2.0 places the view two of its heights above its place; a 100 px view
        // starts at -200 px.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);
    }

    /**
     * Preloads the next interstitial before finishing. The listener is notified once and then
     * cleared, so a second close call does not fire onNext again.
     */
    public final void closeActivity() {

        AdManager.getInstance(this).loadInterstitialAd(this);
        finish();
        if (null != adListener) {
            adListener.onNext();
            adListener = null;
        }
    }

    /**
     * Leaving out the call to super means the back key does nothing, so the ad is dismissed only
     * through closeActivity.
     */
    @Override
    public void onBackPressed() {

    }


    // Layout and entry animation for this launch; advanced after each show, back to 0 after type 2
    public static int layoutType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any value other than 1 or 2 falls through to the type 0 layout.
        if(layoutType == 2) {
            setContentView(LayoutRes.custom_int_ads_type_2);
        } else if(layoutType == 1) {
            setContentView(LayoutRes.custom_int_ads_type_1);
        } else {
            setContentView(LayoutRes.custom_int_ads_type_0);
        }



        contentLayout = (LinearLayout) findViewById(ViewIds.content_layout);
        headerLayout = (LinearLayout) findViewById(ViewIds.header_layout);

        // With no item there is nothing to show; for example, the activity was started without
        // launch. It closes at once, which still preloads and notifies the listener.
        if (null == adItem) {
            closeActivity();
            return;
        }
        // Any exception while binding or animating closes the ad instead of crashing, for example
        // a missing view or an unparsable rating.
        try {
            iconView = (ImageView) findViewById(ViewIds.icon_view);
            titleView = (TextView) findViewById(ViewIds.title_view);
            descriptionView = (TextView) findViewById(ViewIds.description_view);
            ratingText = (TextView) findViewById(ViewIds.rating_text);
            sizeView = (TextView) findViewById(ViewIds.size_view);

            actionButton = (TextView) findViewById(ViewIds.action_button);

            // The color is stored without its '#', for example "FF5722". A string Color.parseColor
            // rejects throws here and reaches the catch below.
            findViewById(ViewIds.action_button).setBackgroundColor(Color.parseColor("#"+AdManager.primaryBackgroundColor));
            installLayout = (LinearLayout) findViewById(ViewIds.install_layout);
            extraLayout = (LinearLayout) findViewById(ViewIds.extra_layout);
            footerLayout = (LinearLayout) findViewById(ViewIds.footer_layout);
            statusView = (TextView) findViewById(ViewIds.status_view);
            ratingBar = (RatingBar) findViewById(ViewIds.rating_bar);


            bannerLayout = (RelativeLayout) findViewById(ViewIds.banner_layout);


            Glide.with(this).load(adItem.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(ViewIds.banner_image));
            Glide.with(this).load(adItem.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconView);
            // Keeps the text before the first slash, so "Game/Extra" shows "Game"; a name with no
            // slash is shown whole.
            titleView.setText(adItem.getName().split("/")[0]);
            descriptionView.setText(adItem.getDescription());
            ratingText.setText(adItem.getRating());
            // The same rating string drives both the text and the stars; a non-numeric value makes
            // parseFloat throw, and the ad closes.
            ratingBar.setRating(Float.parseFloat(adItem.getRating()));
            sizeView.setText(adItem.getDownloads());
            targetLink = adItem.getLink();
            // Web links open in a browser tab, anything else is a Play Store package id
            if (targetLink.contains("http")) {
                // The test is a plain substring match, so any link containing "http" anywhere
                // takes the web path.
                extraLayout.setVisibility(View.GONE);
                installLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                if(layoutType == 1)
                    actionButton.setText("Play Game");
                else
                    actionButton.setText("Play Now");
            } else {
                extraLayout.setVisibility(View.VISIBLE);
                installLayout.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.VISIBLE);
                if(layoutType == 1)
                    actionButton.setText("Install");
                else
                    actionButton.setText("Download");
            }


            // Resetting before the animations means the next show uses type 0; because the counter
            // advances inside onCreate, recreating this activity also moves it on.
            if(layoutType == 2) {
                layoutType = 0;
                slideInFromBelow(findViewById(ViewIds.ad_container), 1000);
                // The Handler binds to the main looper that runs onCreate. At 500 ms, halfway
                // through the one-second slide, the inner sections begin to fade in.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FadeIn(findViewById(ViewIds.content_layout));
                        FadeIn(findViewById(ViewIds.info_layout));
                        FadeIn(findViewById(ViewIds.bottom_layout));

                        // Web links fade in the status view, while package links fade in the
                        // footer instead.
                        targetLink = adItem.getLink();
                        if (targetLink.contains("http")) {
                            FadeIn(findViewById(ViewIds.status_view));
                        } else {
                            FadeIn(findViewById(ViewIds.footer_layout));
                        }

                        FadeIn(findViewById(ViewIds.action_layout));

                    }
                }, 500);
            }

            else if(layoutType == 1) {
                // The banner bounce and the details slide both take 1000 ms; the fades at 1100 ms
                // begin just after both have ended.
                layoutType++;
                slideInWithBounce(findViewById(ViewIds.banner_image), 1000);
                slideInFromBelow(findViewById(ViewIds.details_layout), 1000);

                targetLink = adItem.getLink();
                if (targetLink.contains("http")) {
                    // The status view is shown only for web links and removed from layout
                    // otherwise.
                    findViewById(ViewIds.status_view).setVisibility(View.VISIBLE);
                } else {
                    findViewById(ViewIds.status_view).setVisibility(View.GONE);
                }

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FadeIn(findViewById(ViewIds.bottom_layout));

                        FadeIn(findViewById(ViewIds.extra_view));
                    }
                }, 1100);
            }

            else {
                // After the banner drops in over 500 ms, rows start sliding at 400 ms with
                // staggered durations. They land in this order: title (300), extra (400) or status
                // (450), rating (500), description (600), footer (700) and action (800).
                layoutType++;
                slideInFromAbove(findViewById(ViewIds.banner_image), 500);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideIn(findViewById(ViewIds.title_view), 300);

                        slideIn(findViewById(ViewIds.rating_row), 500);

                        slideIn(findViewById(ViewIds.description_view), 600);

                        targetLink = adItem.getLink();
                        if (targetLink.contains("http")) {
                            slideIn(findViewById(ViewIds.status_view), 450);
                        } else {
                            slideIn(findViewById(ViewIds.extra_layout), 400);
                            slideIn(findViewById(ViewIds.footer_layout), 700);
                        }

                        slideIn(findViewById(ViewIds.action_layout), 800);
                    }
                }, 400);
            }

            findViewById(ViewIds.action_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    targetLink = adItem.getLink();
                    if (targetLink.contains("http")) {
                        AdManager.openCustomTab(CustomIntAds_Activity.this, adItem.getLink());
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + targetLink)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(CustomIntAds_Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            findViewById(ViewIds.close_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });

            // Tapping the install area dismisses the ad the same way as close, without opening the
            // link.
            installLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });

        } catch (Exception e) {
            // Setup failures still go through closeActivity, so the listener gets onNext and the
            // next interstitial is preloaded.
            closeActivity();
        }


    }

}
