/*
 * Runs the ad manager singleton under Robolectric on a live splash activity and covers
 * interstitial pacing, the pre-ad dialog, promo fallbacks, native and banner slots, the exit
 * sheet, the more-apps list and the link helpers. Each test first sets the static flags it needs
 * and queues fake fills in InterstitialAd.testFills or AdLoader.testFills. It then idles the main
 * looper so posted load and dismiss callbacks run. tearDown resets the singleton and every static
 * flag and list, because AdManager keeps all of this in statics that would otherwise carry into
 * the next test.
 */
package com.tallavex.hindifunnysticker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.personal.adsdk.ADS_SplashActivity;
import com.personal.adsdk.CustomIntAds_Activity;
import com.tallavex.hindifunnysticker.whatstool.SplashExit.Z_activity.Z_MoreAppDataActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    Activity activity;
    AdManager ads;
    /**
     * Counts how often the continuation ran; tests assert on it to prove each ad flow hands
     * control back exactly once per call, and at the right moment.
     */
    int next;
    AdCallback counting = () -> next++;

    @Before
    public void setUp() {
        // Builds a real activity through its full lifecycle, so dialogs, started intents and
        // toasts can be read through its shadow.
        activity = Robolectric.buildActivity(ADS_SplashActivity.class).setup().get();
        // The instance is built fresh each time only because tearDown nulls it; otherwise it would
        // still hold the previous test's activity.
        ads = AdManager.getInstance(activity);
    }

    @After
    public void tearDown() {
        // Nulling the singleton makes the next setUp bind a new manager to the new activity.
        AdManager.instance = null;
        AdManager.adsEnabled = AdManager.interstitialFlag = AdManager.secondInterstitialFlag = 0;
        AdManager.nativeAdFlag = AdManager.retryFlag = AdManager.layoutMode = AdManager.preAdDialogFlag = 0;
        AdManager.headerAnimFlag = AdManager.promoIndex = 0;
        // Puts back two empty unit ids; the native test that needs a request swaps in its own
        // array.
        AdManager.nativeAdUnits = new String[]{"", ""};
        AdManager.promoItems.clear();
        AdManager.moreAppItems.clear();
        CustomIntAds_Activity.layoutType = 0;
        InterstitialAd.testFills.clear();
        AdLoader.testFills.clear();
        // Glide keeps a process-wide instance, and tearing it down stops it holding on to this
        // test's activity.
        Glide.tearDown();
    }

    /**
     * Builds a complete promo entry whose banner is a bundled drawable reached through an
     * android.resource URI, so no network is touched. The rating and downloads strings are what
     * the promo screen and card tests read back, formatted.
     */
    static PromoItem promo(String name, String link) {
        PromoItem p = new PromoItem();
        p.name = name;
        p.link = link;
        p.description = "About " + name;
        p.rating = "4.5";
        p.downloads = "1000";
        p.bannerUrl = "android.resource://com.tallavex.hindifunnysticker/drawable/ads_placeholder";
        return p;
    }

    /**
     * The body is derived from the headline so assertions can tell which fill was bound;
     * starRating is always set, yet the medium and small layouts are expected to hide the stars.
     */
    static NativeAd nativeAd(String headline) {
        NativeAd ad = new NativeAd();
        ad.headline = headline;
        ad.body = "Body of " + headline;
        ad.callToAction = "Open";
        ad.starRating = 4.0;
        return ad;
    }

    /**
     * The slot sits inside its own parent FrameLayout, as a container in a real layout would.
     */
    FrameLayout slot() {
        FrameLayout parent = new FrameLayout(activity);
        FrameLayout slot = new FrameLayout(activity);
        parent.addView(slot);
        return slot;
    }

    /**
     * Fails the test with a ClassCastException or NullPointerException if the id is not a TextView
     * under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void interstitialOffRunsTheContinuationAtOnce() {
        AdManager.adsEnabled = 1;
        // With interstitialFlag still 0 the continuation runs synchronously, with no looper idling
        // needed.
        ads.showInterstitialAd(activity, counting, 0);
        assertEquals(1, next);
        AdManager.interstitialFlag = 1;
        // This variant checks the second flag, which is still 0, so turning interstitialFlag on
        // alone does not make it show.
        ads.showInterstitialWithSecondFlag(activity, counting, 0);
        assertEquals(2, next);
    }

    @Test
    public void loadedInterstitialShowsOnEveryAdIntervalthCallAndContinuesAfterDismiss() {
        AdManager.adsEnabled = AdManager.interstitialFlag = 1;
        InterstitialAd first = new InterstitialAd(), second = new InterstitialAd(), third = new InterstitialAd();
        InterstitialAd.testFills.add(first);
        InterstitialAd.testFills.add(second);
        InterstitialAd.testFills.add(third);
        // Loads and idles once before the first show so the queued fill is ready; later loads
        // after each dismissal take the next queued ad.
        ads.loadInterstitialAd(activity);
        ShadowLooper.idleMainLooper();

        // With interval 2, calls 0 and 2 show and calls 1 and 3 skip. A skipped call runs the
        // continuation synchronously (next goes from 1 to 2 without idling). A shown one runs it
        // only after the dismissal is processed on the looper.
        ads.showInterstitialAd(activity, counting, 2); // call 0: shown
        assertEquals(0, next);
        ShadowLooper.idleMainLooper(); // shown, dismissed, next one loaded
        assertEquals(1, first.shownCount);
        assertEquals(1, next);
        ads.showInterstitialAd(activity, counting, 2); // call 1: skipped
        assertEquals(2, next);
        ShadowLooper.idleMainLooper();
        // The skipped call left the preloaded second ad unshown, so call 2 still has it to show.
        assertEquals(0, second.shownCount);
        ads.showInterstitialAd(activity, counting, 2); // call 2: shown
        ShadowLooper.idleMainLooper();
        assertEquals(1, second.shownCount);
        assertEquals(3, next);
        ads.showInterstitialAd(activity, counting, 2); // call 3: skipped
        ShadowLooper.idleMainLooper();
        // The third ad was preloaded after call 2 but never shown, because call 3 falls between
        // intervals.
        assertEquals(0, third.shownCount);
        assertEquals(4, next);
    }

    @Test
    public void preAdDialogShowsForASecondBeforeTheInterstitialOnce() {
        AdManager.adsEnabled = AdManager.interstitialFlag = AdManager.preAdDialogFlag = 1;
        InterstitialAd ad = new InterstitialAd();
        InterstitialAd.testFills.add(ad);
        ads.loadInterstitialAd(activity);
        ShadowLooper.idleMainLooper();

        ads.showInterstitialAd(activity, counting, 0);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ads.showInterstitialAd(activity, counting, 0); // a double tap adds no second dialog
        assertSame(loading, ShadowDialog.getLatestDialog());
        // Idling alone does not show the ad: the show waits for the dialog's delay, measured on
        // the looper clock.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ad.shownCount);
        // Advancing the clock by 1000 ms closes the dialog and shows the ad once; next is 1 after
        // two calls, so the second call ran no continuation of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(loading.isShowing());
        assertEquals(1, ad.shownCount);
        assertEquals(1, next);
    }

    @Test
    public void noFillShowsThePromoScreensInTurnAndClosingContinues() {
        // No fill is queued, so the load fails; retryFlag turns that failure into the promo screen
        // instead of an immediate continuation.
        AdManager.adsEnabled = AdManager.interstitialFlag = AdManager.retryFlag = 1;
        AdManager.promoItems.add(promo("App One/Games", "com.example.one"));
        AdManager.promoItems.add(promo("App Two", "com.example.two"));

        // Titles are cut at the first '/' ("App One/Games" becomes "App One"). The first turn
        // labels the action Download and the second Install, and promoIndex advances from one
        // promo item to the next.
        String[][] expected = {{"App One", "Download"}, {"App Two", "Install"}};
        for (int i = 0; i < 2; i++) {
            ads.showInterstitialAd(activity, counting, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(CustomIntAds_Activity.class.getName(), started.getComponent().getClassName());
            // Building the activity from the captured intent stands in for the system launching
            // it, with the same extras.
            CustomIntAds_Activity promo = Robolectric.buildActivity(CustomIntAds_Activity.class, started).setup().get();
            // Advances the clock by 1200 ms before reading views, so anything the screen posts
            // with a delay has already run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            assertEquals(expected[i][0], text(promo.getWindow().getDecorView(), R.id.title_view));
            assertEquals(expected[i][1], text(promo.getWindow().getDecorView(), R.id.action_button));
            assertEquals("1000", text(promo.getWindow().getDecorView(), R.id.size_view));
            // While the promo is open the continuation for this turn has not yet run.
            assertEquals(i, next);
            promo.findViewById(R.id.close_button).performClick();
            assertTrue(promo.isFinishing());
            assertEquals(i + 1, next);
        }
    }

    @Test
    public void promoInstallWithNoStoreAppSaysSo() {
        CustomIntAds_Activity.launch(activity, counting, promo("App One", "com.example.one"));
        CustomIntAds_Activity promo = Robolectric.buildActivity(CustomIntAds_Activity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // With checkActivities on, startActivity throws when no activity resolves the store
        // intent, which drives the install click down its no-store path to a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        promo.findViewById(R.id.action_button).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filledNativeAdIsBoundAndTheNextOneIsPreloaded() {
        AdManager.adsEnabled = AdManager.nativeAdFlag = 1;
        // Only the first entry gets a unit id; the default array holds empty ids.
        AdManager.nativeAdUnits = new String[]{"native-unit", ""};
        NativeAd first = nativeAd("First"), second = nativeAd("Second");
        AdLoader.testFills.add(first);
        AdLoader.testFills.add(second);

        FrameLayout large = slot();
        // Layout type 1 keeps the star rating visible; type 2 below hides it even though the ad
        // has a rating.
        ads.showNativeAd(activity, large, null, 1);
        ShadowLooper.idleMainLooper(); // binds the first, preloads the second
        assertEquals("First", text(large, Ids.adHeadline));
        assertEquals("Body of First", text(large, Ids.adBody));
        assertEquals("Open", text(large, Ids.adCallToAction));
        assertEquals(View.VISIBLE, large.findViewById(Ids.adStars).getVisibility());
        // The NativeAdView keeps the exact ad instance it was bound with.
        assertSame(first, ((NativeAdView) large.findViewById(Ids.adRoot)).nativeAd);

        FrameLayout medium = slot();
        ads.showNativeAd(activity, medium, null, 2); // the preloaded ad, bound at once
        assertEquals("Second", text(medium, Ids.adHeadline));
        assertEquals(View.GONE, medium.findViewById(Ids.adStars).getVisibility());
    }

    @Test
    public void smallSlotBindsANativeAdInLayoutMode1() {
        // layoutMode 1 makes the preloaded-banner call fill the slot with a small native layout,
        // with stars and footer hidden, instead of a banner.
        AdManager.adsEnabled = AdManager.layoutMode = 1;
        AdLoader.testFills.add(nativeAd("Small"));
        FrameLayout slot = slot();
        ads.showPreloadedNativeBanner(activity, slot);
        ShadowLooper.idleMainLooper();
        assertEquals("Small", text(slot, Ids.adHeadline));
        assertEquals(View.GONE, slot.findViewById(Ids.adStars).getVisibility());
        assertEquals(View.GONE, slot.findViewById(Ids.adFooter).getVisibility());
    }

    @Test
    public void failedNativeAdShowsThePromoCard() {
        AdManager.adsEnabled = AdManager.nativeAdFlag = AdManager.retryFlag = 1;
        AdManager.promoItems.add(promo("App One/Games", "com.example.one"));
        FrameLayout slot = slot();
        ads.showNativeAd(activity, slot, null, 2);
        ShadowLooper.idleMainLooper();
        // The card cuts the name at '/', wraps the rating in parentheses ("4.5" becomes "(4.5)")
        // and appends " +" to downloads ("1000" becomes "1000 +").
        assertEquals("App One", text(slot, Ids.customAdName));
        assertEquals("(4.5)", text(slot, Ids.customAdRatingValue));
        assertEquals("1000 +", text(slot, Ids.customAdDownloads));
        // The action opens the store details URL with the promo's link as the id parameter.
        slot.findViewById(Ids.customAdAction).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.one",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void nativeBannerFailingWithNoPromoItemsHidesItsContainer() {
        AdManager.adsEnabled = AdManager.nativeAdFlag = AdManager.retryFlag = 1;
        FrameLayout slot = slot();
        // With the load failing and no promo items there is nothing to show, so the container
        // itself is set GONE.
        ads.showNativeBanner(activity, slot, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    @Config(qualifiers = "w392dp-h800dp-xhdpi")
    public void adaptiveBannerIsScreenWideAndItsFailureHidesTheSlot() {
        AdManager.adsEnabled = 1;
        AdManager.layoutMode = 2;
        FrameLayout slot = slot();
        ads.showPreloadedNativeBanner(activity, slot);
        // Screen width 392dp from the qualifiers becomes the adaptive banner width, 392.
        assertEquals(392, ads.bannerAdView.adSize.width);
        // The slot stays visible while loading; only the failure, delivered on the looper, hides
        // it.
        assertEquals(View.VISIBLE, slot.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, slot.getVisibility());
    }

    @Test
    public void inlineBannerLoadingAfterTheSlotIsShownAgainLeavesThePreloadAlone() {
        AdManager.adsEnabled = 1;
        AdManager.layoutMode = 2;
        FrameLayout first = slot(), second = slot();
        // A late onAdLoaded from the first, inline view must neither replace bannerAdView nor
        // attach the newer preload; the preload stays the pending view with no parent.
        ads.showPreloadedNativeBanner(activity, first); // no preload yet: loads inline
        AdView inline = ads.bannerAdView;
        ads.showPreloadedNativeBanner(activity, second); // takes the pending view, preloads the next
        AdView preload = ads.bannerAdView;
        inline.adListener.onAdLoaded();
        assertSame(preload, ads.bannerAdView);
        assertNull(preload.getParent());
    }

    @Test
    public void exitSheetConfirmFinishesTheTask() {
        AdManager.showExitDialog(activity);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Ads are off, so the sheet's ad container is GONE; confirming dismisses the sheet and
        // finishes the activity.
        assertEquals(View.GONE, sheet.findViewById(Ids.exitAdContainer).getVisibility());
        sheet.findViewById(Ids.exitConfirm).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsBannerOpensTheMoreAppsList() {
        RelativeLayout header = new RelativeLayout(activity), banner = new RelativeLayout(activity);
        AdManager.headerAnimFlag = AdManager.adsEnabled = 1;
        AdManager.showHeaderAd(activity, header, View.GONE); // switched off in the code
        assertEquals(View.GONE, header.getVisibility());
        // The more-apps banner is checked with ads off; it still turns visible once moreAppItems
        // has an entry, and its animation view opens the list screen.
        AdManager.adsEnabled = 0;

        MoreAppItem item = new MoreAppItem();
        item.name = "Chess/Board";
        item.link = "com.example.chess";
        AdManager.moreAppItems.add(item);
        AdManager.showMoreAppsBanner(activity, banner, View.GONE);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.findViewById(Ids.animationView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Z_MoreAppDataActivity.class.getName(), started.getComponent().getClassName());

        Z_MoreAppDataActivity list = Robolectric.buildActivity(Z_MoreAppDataActivity.class, started).setup().get();
        // Idling lets the RecyclerView lay out its rows before the first child is read.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = list.findViewById(R.id.rvMoreApps);
        View row = rows.getChildAt(0);
        // As with promos, the name is cut at '/' ("Chess/Board" becomes "Chess"), and a row click
        // opens the store details URL for its link.
        assertEquals("Chess", text(row, R.id.txtName));
        row.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.chess",
                shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void isPackageInstalledAsksThePackageManager() {
        // The answer comes from the shadow package manager, so it flips to true only after
        // installPackage registers the package.
        assertFalse(AdManager.isPackageInstalled(activity, "com.android.chrome"));
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(activity.getPackageManager()).installPackage(chrome);
        assertTrue(AdManager.isPackageInstalled(activity, "com.android.chrome"));
    }

    @Test
    public void customTabIsPinnedToChromeWhenChromeIsInstalled() {
        AdManager.openCustomTab(activity, "https://example.com/a");
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/a", tab.getDataString());
        assertNull(tab.getPackage());
        // Exact equality shows FLAG_ACTIVITY_NEW_TASK is the only flag set; the package stays null
        // until com.android.chrome is installed, after which the intent is pinned to it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, tab.getFlags());

        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(activity.getPackageManager()).installPackage(chrome);
        AdManager.openCustomTab(activity, "https://example.com/b");
        assertEquals("com.android.chrome", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void adsInitializerReportsCompletion() {
        // The completion callback runs only once the main looper is idled.
        AdsInitializer.initialize(activity, () -> next++);
        ShadowLooper.idleMainLooper();
        assertEquals(1, next);
    }
}
