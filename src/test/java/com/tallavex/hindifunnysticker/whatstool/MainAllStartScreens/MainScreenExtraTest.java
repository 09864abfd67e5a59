/*
 * Robolectric tests for the MainScreenExtra home screen: its buttons, its permission prompt and
 * its back-press path. Each test gets the screen from open(), which runs the full lifecycle and
 * then empties the queue of started intents, so each later read sees only what a tap started.
 * tap() clicks a view, runs the posted main-thread work and returns the next started intent, or
 * null when nothing started. refuse() delivers a denial through the framework's own result path.
 * AdManager's spare counters and RateDialogFragment.dialogShown are static and shared by every
 * test, so resetFlags restores them after each one.
 */
package com.tallavex.hindifunnysticker.whatstool.MainAllStartScreens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.PermissionHelper;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.RateDialogFragment;
import com.tallavex.hindifunnysticker.was.EntryActivity;
import com.tallavex.hindifunnysticker.whatstool.SplashExit.Z_activity.Z_ExitActivity;
import com.tallavex.hindifunnysticker.whatstool.SplashExit.Z_activity.Z_WebActivity;
import com.tallavex.hindifunnysticker.whatstool.VideoDownloader.GBWhats_GBWebMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenExtraTest {

    /**
     * Static fields outlive a test in the same JVM; without this reset, a raised spareIndex or an
     * already shown rate dialog would change the back-press path of the next test.
     */
    @After
    public void resetFlags() {
        AdManager.spareIndex = 0;
        AdManager.spareToggle = 0;
        RateDialogFragment.dialogShown = false;
    }

    MainScreenExtra open() {
        MainScreenExtra home = Robolectric.buildActivity(MainScreenExtra.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** The user refuses all three, delivered the way the system does it. */
    void refuse(MainScreenExtra home) {
        // The two extras match what the system puts in a permission-result intent: the names asked
        // for and one result per name, here -1 (PERMISSION_DENIED) for each of the three.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PermissionHelper.PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1, -1});
        // The hidden dispatch method is called by reflection so the answer reaches the screen's
        // result callback the way the framework routes it, with request code 1, the code the
        // permission test asserts.
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 1), ClassParameter.from(Intent.class, answer));
    }

    Intent tap(MainScreenExtra home, int id) {
        home.findViewById(id).performClick();
        // Draining the main looper runs anything the click posted before the queue is read;
        // without it a posted start would be missed and null returned.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachButtonReachesItsScreen() {
        MainScreenExtra home = open();
        assertEquals(EntryActivity.class.getName(), tap(home, R.id.go_to_tool).getComponent().getClassName());
        assertEquals(GBWhats_MainActivity.class.getName(), tap(home, R.id.rl_web_whatapp).getComponent().getClassName());
        assertEquals(GBWhats_GBWebMainActivity.class.getName(), tap(home, R.id.rl_web_search).getComponent().getClassName());
        // This button starts a view intent by URL rather than by component, so its data string is
        // what is checked.
        assertEquals("http://store-link.example/catalog", tap(home, R.id.ll_more_app).getDataString());
        Intent privacy = tap(home, R.id.rl_privacy);
        assertEquals(Z_WebActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen is built from the very intent the tap produced, which checks end to
        // end that its WebView loads AdManager.developerSiteUrl.
        Z_WebActivity web = Robolectric.buildActivity(Z_WebActivity.class, privacy).setup().get();
        assertEquals(AdManager.developerSiteUrl, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // With no active network, each of the three web buttons must start nothing and show the
        // no-internet toast; tap() returning null proves no start.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.rl_web_whatapp, R.id.rl_web_search, R.id.rl_privacy}) {
            assertNull(tap(home, id));
            assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Asked on open and again after a plain refusal; not after "don't ask again". */
    @Test
    public void permissionPromptStopsWhenTheAnswerCannotChange() {
        MainScreenExtra home = open();
        // The request object itself is kept so that identity checks later can tell whether a new
        // request was made.
        Object first = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        for (String p : PermissionHelper.PERMISSIONS) {
            // With the rationale flag true, a denial is a plain refusal, which the screen answers
            // by asking again, so a new request object appears.
            shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        refuse(home);
        Object second = shadowOf(home).getLastRequestedPermission();
        assertNotSame(first, second);
        for (String p : PermissionHelper.PERMISSIONS) {
            // With the flag false after a denial, the answer counts as "don't ask again"; the
            // screen must not ask, so the last request stays the same object.
            shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        }
        refuse(home);
        assertSame(second, shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void backShowsTheRateDialogOnceThenTheExitPathByTheFlags() {
        // The rate dialog on the first back press is tested with spareIndex 1, set before the
        // screen is built.
        AdManager.spareIndex = 1;
        MainScreenExtra home = open();
        home.onBackPressed();
        // Fragment transactions are committed asynchronously, so the looper is drained before the
        // fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Z_RateFragment");
        ((RatingBar) rate.getView().findViewById(R.id.rating_bar)).setRating(5);
        // A five-star rating sends the user straight to the app's own store page and sets "exit"
        // in the exit preference file.
        assertEquals("https://play.google.com/store/apps/details?id=com.tallavex.hindifunnysticker",
                shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.getSharedPreferences("MyPrefFileExit", Context.MODE_PRIVATE).getBoolean("exit", false));

        // The rate dialog is shown once; after it, spareToggle 1 starts the exit screen while 0
        // shows a dialog in place and starts no activity.
        AdManager.spareToggle = 1;
        home.onBackPressed();
        assertEquals(Z_ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AdManager.spareToggle = 0;
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
