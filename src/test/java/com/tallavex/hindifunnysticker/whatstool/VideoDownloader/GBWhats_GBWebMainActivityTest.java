/*
 * Robolectric tests for the site-picker screen. Building it through setup() must create the video
 * and image download folders. Its recycler must list 20 sites, and tapping one starts the in-app
 * browser with that site's URL in the "link" extra. The search, download and how-to-use buttons
 * start the browser on a search page, the downloads list and the welcome slides. With no active
 * network, the search button must start nothing and show a toast instead.
 */
package com.tallavex.hindifunnysticker.whatstool.VideoDownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GBWhats_GBWebMainActivityTest {

    @Before
    public void setUp() {
        // Granted on the shadow application before any activity is built, so a permission check
        // during the screen's creation already sees it as given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void makesTheFoldersAndASiteOpensInTheBrowser() {
        // The parent of BASE_DIR is made and VIDEO_DIR is removed beforehand, so the directory
        // check after setup shows that the activity itself created VIDEO_DIR. File.delete removes
        // only an empty directory and just returns false otherwise.
        new File(StoragePaths.BASE_DIR).getParentFile().mkdirs();
        new File(StoragePaths.VIDEO_DIR).delete();
        GBWhats_GBWebMainActivity a = Robolectric.buildActivity(GBWhats_GBWebMainActivity.class).setup().get();
        assertTrue(new File(StoragePaths.VIDEO_DIR).isDirectory() && new File(StoragePaths.IMAGE_DIR).isDirectory());

        RecyclerView sites = a.findViewById(R.id.recyclerView);
        assertEquals(20, sites.getAdapter().getItemCount());
        // Robolectric lays out nothing by itself, so the recycler is measured and given a
        // 1000x2000 box to bind rows. getChildAt(2) needs at least three rows bound.
        sites.measure(0, 0);
        sites.layout(0, 0, 1000, 2000);
        sites.getChildAt(2).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(GBWhats_WebMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://twitter.com/", started.getStringExtra("link"));
    }

    @Test
    public void buttonsOpenTheBrowserTheDownloadsAndTheSlides() {
        GBWhats_GBWebMainActivity a = Robolectric.buildActivity(GBWhats_GBWebMainActivity.class).setup().get();
        a.findViewById(R.id.btn_search).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(GBWhats_WebMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.google.com/", started.getStringExtra("link"));
        a.findViewById(R.id.btn_download).performClick();
        assertEquals(GBWhats_DownloadsVideoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_howtouse).performClick();
        assertEquals(GBWhats_WelcomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A null active network makes the connectivity check report offline. The next search click
        // must then leave no started activity and toast "No Internet Available".
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.btn_search).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast());
    }
}
