/*
 * Hub screen of the video downloader. On start it asks for storage write permission where needed
 * and creates the app's media folders, then fills the page with ads, three animated icons and a
 * two-column grid of social site shortcuts. Three buttons each show an interstitial ad first and
 * open their screen from the ad callback: the downloads list, an in-app browser started at a
 * search page when a network is connected, and the how-to-use slides. Folder creation happens
 * right away when permission is already held or not needed, or later in onRequestPermissionsResult
 * once the user grants it.
 */
package com.tallavex.hindifunnysticker.whatstool.VideoDownloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.SocialSite;
import com.tallavex.hindifunnysticker.SocialSitesAdapter;
import com.tallavex.hindifunnysticker.StoragePaths;

import java.io.File;

public class GBWhats_GBWebMainActivity extends BaseActivity2 {

    /**
     * Built in onCreate and handed to SocialSitesAdapter; each entry holds a display name, a start
     * URL and an icon.
     */
    SocialSite sites[];

    /**
     * The three icons share one Animation instance, so they start together and bounce in step.
     */
    public void startAnimations() {
        ImageView search_anim = findViewById(R.id.search_anim);
        ImageView download_anim = findViewById(R.id.download_anim);
        ImageView howtouse_anim = findViewById(R.id.howtouse_anim);

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_interpolator);

        search_anim.startAnimation(myAnim);
        download_anim.startAnimation(myAnim);
        howtouse_anim.startAnimation(myAnim);
    }

    /**
     * Returns true when the folders were made now; false means a request is pending and the
     * folders wait for the result callback. Below Android 6.0 (API 23) storage permission is
     * granted at install, so no runtime request is needed.
     */
    private boolean checkStoragePermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            createFolders();
            return true;
        } else {

            if (ContextCompat.checkSelfPermission(GBWhats_GBWebMainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // A due rationale only produces a log line; the request below is made either way.
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.d("Permission Allowed", "true");
                }
                // 950 is the request code that onRequestPermissionsResult checks for.
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 950);
                return false;
            } else {
                createFolders();
                return true;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The answer to the request above: the folders are made once it is granted.
        if (requestCode == 950 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createFolders();
        }
    }

    /**
     * Makes the base folder first, then the image, audio and video folders. An exception from one
     * call skips the folders after it.
     */
    private void createFolders() {
        try {
            ensureDirectory(new File(StoragePaths.BASE_DIR));
            ensureDirectory(new File(StoragePaths.IMAGE_DIR));
            ensureDirectory(new File(StoragePaths.AUDIO_DIR));
            ensureDirectory(new File(StoragePaths.VIDEO_DIR));
        } catch (Exception ex) {
            // failures while creating the folders are ignored
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_gb_web_main);

        // The result is not used: when permission is still missing the screen carries on, and the
        // folders are created later from the permission callback, or not at all if the user
        // refuses.
        checkStoragePermission();
        AdManager.getInstance(GBWhats_GBWebMainActivity.this).showNativeAd(this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 1);

        AdManager.getInstance(GBWhats_GBWebMainActivity.this).showNativeBanner(this, (ViewGroup) findViewById(R.id.native_container2), 1);
        AdManager.getInstance(GBWhats_GBWebMainActivity.this).showHeaderAd(GBWhats_GBWebMainActivity.this,(RelativeLayout)findViewById(R.id.rl_anim_header), View.INVISIBLE);

        TextView mTitle = findViewById(R.id.toolbartitle);
        mTitle.setText("Video Downloader");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        findViewById(R.id.how_to_download).setSelected(true);
        findViewById(R.id.download).setSelected(true);

        startAnimations();

        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The downloads screen opens only from onNext, after the ad step. CLEAR_TOP
                // finishes any activities above an existing downloads screen in the task instead
                // of adding another copy on top.
                AdManager.getInstance(GBWhats_GBWebMainActivity.this).showInterstitialAd(GBWhats_GBWebMainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        Intent intent = new Intent(GBWhats_GBWebMainActivity.this, GBWhats_DownloadsVideoActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, AdManager.adInterval);


            }
        });


        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before the ad, so with no connection only the toast
                // appears and the ad call is skipped.
                if (GBWhats_GBWebMainActivity.this.isNetworkAvailable()) {
                    AdManager.getInstance(GBWhats_GBWebMainActivity.this).showInterstitialAd(GBWhats_GBWebMainActivity.this, new AdCallback() {
                        @Override
                        public void onNext() {
                            Intent intent = new Intent(GBWhats_GBWebMainActivity.this, GBWhats_WebMainActivity.class);
                            // The browser screen is given its start page under the "link" key.
                            intent.putExtra("link", "https://www.google.com/");
                            startActivity(intent);
                        }
                    }, AdManager.adInterval);


                } else {
                    Toast.makeText(GBWhats_GBWebMainActivity.this, "No Internet Available", Toast.LENGTH_LONG).show();
                }
            }
        });


        findViewById(R.id.btn_howtouse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(GBWhats_GBWebMainActivity.this).showInterstitialAd(GBWhats_GBWebMainActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        Intent i = new Intent(GBWhats_GBWebMainActivity.this, GBWhats_WelcomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        GBWhats_GBWebMainActivity.this.startActivity(i);
                    }
                }, AdManager.adInterval);

            }

        });


        /*Social sites start*/

        sites = new SocialSite[]{
                new SocialSite("Facebook", "https://facebook.com/", R.drawable.facebook),
                new SocialSite("Instagram", "https://instagram.com/", R.drawable.instagram),
                new SocialSite("Twitter", "https://twitter.com/", R.drawable.twitter),
                new SocialSite("Linkedin", "https://www.linkedin.com/", R.drawable.linkedin),
                new SocialSite("IMDB", "https://www.imdb.com/", R.drawable.imdb),
                new SocialSite("Sharechat", "https://www.sharechat.com/", R.drawable.sharechat),
                new SocialSite("Tumblr", "https://www.tumblr.com/", R.drawable.tumblr),
                new SocialSite("Twitch", "https://www.twitch.tv/", R.drawable.twitch),
                new SocialSite("Bitchute", "https://www.bitchute.com/", R.drawable.bitchute),
                new SocialSite("Bittube", "https://bittube.tv/", R.drawable.bittube),
                new SocialSite("Fansubs", "https://fansubs.tv/", R.drawable.fansubs),
                new SocialSite("Ifunny", "https://ifunny.co/", R.drawable.ifunny),
                new SocialSite("Imgur", "https://imgur.com/", R.drawable.imgur),
                new SocialSite("Izlesene", "https://izlesene.com/", R.drawable.izlesene),
                new SocialSite("Pinterest", "https://pinterest.com/", R.drawable.pinterest),
                new SocialSite("Reddit", "https://reddit.com/", R.drawable.reddit),
                new SocialSite("Rumble", "https://rumble.com/", R.drawable.rumble),
                new SocialSite("Onetvru", "https://www.1tv.ru/", R.drawable.onetvru),
                new SocialSite("9gag", "https://9gag.com", R.drawable.ninegag),
                new SocialSite("Vlipsy", "https://vlipsy.com", R.drawable.vlipsy),

        };

        // Twenty sites in two columns give ten rows.
        RecyclerView rvSites = findViewById(R.id.recyclerView);
        SocialSitesAdapter adapter = new SocialSitesAdapter(GBWhats_GBWebMainActivity.this, sites);
        rvSites.setLayoutManager(new GridLayoutManager(GBWhats_GBWebMainActivity.this, 2));
        rvSites.setAdapter(adapter);

                 /*Social sites end*/




    }



    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline;
     * otherwise the result is whether that network is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * mkdir creates only the last path element and returns false instead of throwing when it
     * cannot, for example when the parent folder is missing. The result is not checked, so a
     * folder that could not be made is passed over without notice.
     */
    private void ensureDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdir();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
