/*
 * Reuses the video downloads screen for images by setting its folder and media type before
 * super.onCreate, so the inherited setup runs with them. It then clears the left tab's click and
 * rewires the right tab. The right tab shows an interstitial and, in its callback, replaces this
 * screen with the video list without animation.
 */
package com.tallavex.hindifunnysticker.whatstool.VideoDownloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StoragePaths;

/** The downloaded images: the video list's screen over StoragePaths.IMAGE_DIR; its right tab goes back to the videos. */
public class GBWhats_DownloadsImageActivity extends GBWhats_DownloadsVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        downloadFolder = StoragePaths.IMAGE_DIR;
        mediaType = "image";
        super.onCreate(savedInstanceState);
        // Null drops whatever listener the parent set on the left tab, so tapping it does nothing
        // here.
        findViewById(R.id.tvLeft).setOnClickListener(null);
        findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_DownloadsImageActivity.this).showInterstitialAd(GBWhats_DownloadsImageActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_DownloadsImageActivity.this, GBWhats_DownloadsVideoActivity.class));
                        overridePendingTransition(0, 0);
                        // Finishing keeps the two download screens from stacking as the user
                        // switches tabs.
                        finish();
                    }
                }, AdManager.adInterval);
            }
        });
    }
}
