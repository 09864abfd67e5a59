/*
 * Serves as a hub screen: on creation it fills several ad slots through AdManager, asks for
 * storage and camera permissions, and wires buttons that open other screens. Some of those buttons
 * need a network check and an interstitial before they open their screen. The permission flow is a
 * loop: checkAndRequestPermissions asks only when permissions are missing and PermissionHelper
 * does not say to skip, and both result callbacks call it again. Back press picks one of three
 * outcomes from a saved preference and static AdManager flags: a rate dialog, an interstitial
 * followed by Z_ExitActivity, or AdManager's own exit dialog.
 */
package com.tallavex.hindifunnysticker.whatstool.MainAllStartScreens;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.PermissionHelper;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.RateDialogFragment;
import com.tallavex.hindifunnysticker.was.EntryActivity;
import com.tallavex.hindifunnysticker.whatstool.SplashExit.Z_activity.Z_ExitActivity;
import com.tallavex.hindifunnysticker.whatstool.SplashExit.Z_activity.Z_WebActivity;
import com.tallavex.hindifunnysticker.whatstool.VideoDownloader.GBWhats_GBWebMainActivity;

public class MainScreenExtra extends BaseActivity2 {
    public int permissionRequestCode = 101;
    /**
     * These fields are only assigned in onCreate; the click listeners for the more-apps and
     * privacy views are attached by resource id there, not through these fields.
     */
    public RelativeLayout playGameLayout;
    public ImageView moreAppView, privacyView;


    /**
     * A request goes out only when both conditions hold. Because onRequestPermissionsResult calls
     * this again, the skip check is the only thing here that stops a denied request from being
     * issued over and over.
     */
    public final void checkAndRequestPermissions() {
        if (!PermissionHelper.getInstance(this).hasPermissions(this)
                && !PermissionHelper.getInstance(this).shouldSkipRequest()) {
            requestPermissions();  // shows dialog
        }
    }


    /**
     * Returns false when there is no active network at all (null) or when it exists but is not
     * connected. It reports link state only, not whether a server can actually be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo()
                .isConnected();
    }

    /**
     * All three permissions are asked for in one dialog under request code 1, which
     * onRequestPermissionsResult matches to re-run the check.
     */
    public void requestPermissions() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // The literal 1 must stay equal to the value tested in onRequestPermissionsResult, or the
        // re-check after the dialog will never run.
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    public final void showRateDialog() {

        RateDialogFragment dialogFragment = new RateDialogFragment();
        // The tag names the fragment in the support fragment manager.
        dialogFragment.show(getSupportFragmentManager(), "Z_RateFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 to 4 trigger another permission check; any other code is ignored.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4) {
            checkAndRequestPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        // A missing key reads as false, so a fresh install counts as not having saved the exit
        // flag.
        boolean exitSaved = getSharedPreferences("MyPrefFileExit", Context.MODE_PRIVATE)
                .getBoolean("exit", false);
        // The rate dialog needs all three conditions at once. For example, with spareIndex 0 the
        // else branch runs even if the user has never rated.
        if (!exitSaved && !RateDialogFragment.dialogShown && AdManager.spareIndex == 1) {
            showRateDialog();

        } else {
            // With spareToggle 1, Z_ExitActivity is started only from the ad callback's onNext;
            // with any other value AdManager's exit dialog is shown. Neither path calls finish()
            // here.
            if (AdManager.spareToggle == 1) {
                AdManager.getInstance(this).showInterstitialWithSecondFlag(this, new AdCallback() {
                    @Override
                    public void onNext() {
                        Intent intent = new Intent(MainScreenExtra.this, Z_ExitActivity.class);
                        startActivity(intent);
                    }
                }, AdManager.adInterval);
            } else {
                AdManager.showExitDialog(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainscreen_extra);
        // The trailing 1 is passed through to AdManager unchanged.
        AdManager.getInstance(this).showNativeAd(
                this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                1
        );
        AdManager.getInstance(this).showPreloadedNativeBanner(this,
                findViewById(R.id.native_container2));
        AdManager.getInstance(this).showMoreAppsBanner(this,
                findViewById(R.id.rl_anim_header), View.INVISIBLE);
        // This runs on every creation, including recreation after a configuration change.
        checkAndRequestPermissions();

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        playGameLayout = findViewById(R.id.ll_play_game);
        moreAppView = findViewById(R.id.ll_more_app);
        privacyView = findViewById(R.id.rl_privacy);
        // EntryActivity opens directly, with no ad and no network check.
        findViewById(R.id.go_to_tool).setOnClickListener(v ->
        {
            Intent intent = new Intent(MainScreenExtra.this, EntryActivity.class);
            startActivity(intent);
        });
        findViewById(R.id.rl_web_whatapp).setOnClickListener(v ->
        {
            // When offline, only a toast is shown and no interstitial is attempted; the next
            // screen starts only from onNext.
            if (isNetworkAvailable()) {
                AdManager.getInstance(this).showInterstitialAd(this, new AdCallback() {
                    @Override
                    public void onNext() {
                        Intent intent = new Intent(MainScreenExtra.this, GBWhats_MainActivity.class);
                        startActivity(intent);
                    }
                }, AdManager.adInterval);
            } else {
                Toast.makeText(MainScreenExtra.this, "No Internet Available",
                        Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.rl_web_search).setOnClickListener(v ->
        {
            if (isNetworkAvailable()) {
                AdManager.getInstance(this).showInterstitialAd(this, new AdCallback() {
                    @Override
                    public void onNext() {
                        Intent intent = new Intent(MainScreenExtra.this, GBWhats_GBWebMainActivity.class);
                        startActivity(intent);
                    }
                }, AdManager.adInterval);
            } else {
                Toast.makeText(MainScreenExtra.this, "No Internet Available", Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.rl_privacy).setOnClickListener(v ->
        {
            // The privacy page opens without an interstitial but still needs an active network.
            if (isNetworkAvailable()) {
                Intent intent = new Intent(MainScreenExtra.this, Z_WebActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(MainScreenExtra.this, "No Internet Available",
                        Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.ll_more_app).setOnClickListener(v ->
        {
            // Any exception, such as no installed app handling the URL, is swallowed, so the tap
            // simply does nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://store-link.example/catalog"));
                startActivity(intent);
            } catch (Exception e) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches requestPermissions, so after the dialog the check runs again and asks
        // once more if permissions are still missing.
        if (requestCode == 1) {
            checkAndRequestPermissions();
        }

    }
}
