/*
 * Shows the jpg, gif and mp4 files found under the public Pictures "status" folder in a two-column
 * grid, and offers buttons to the image and video status screens. Each time the screen resumes,
 * onResume rescans the folder and replaces the shared FileDownloader.statusFiles list with the
 * result. It then builds a fresh FileAdapter over that list and switches between the grid and the
 * empty-state text. Back and both navigation buttons first show an interstitial through AdManager,
 * and this activity finishes only inside the AdCallback.onNext that AdManager invokes.
 */
package com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.FileAdapter;
import com.tallavex.hindifunnysticker.FileDownloader;
import com.tallavex.hindifunnysticker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class GBWhats_GetSavedStatusActivity extends BaseActivity2 {

    /**
     * Replaced by a new adapter on every onResume, so it always wraps the list from the latest
     * scan.
     */
    public FileAdapter adapter;
    public ImageView imagesButton, videosButton, savedButton;

    public RecyclerView recyclerView;
    /**
     * Filled in by onResume rather than onCreate, so it is null until the first resume.
     */
    public String statusPath;
    public File statusDir;
    public TextView noDataText;

    /**
     * Walks the tree breadth-first: directories have their children appended to the queue, and
     * plain files are kept when the name ends in ".jpg", ".gif" or ".mp4". The suffix test is
     * case-sensitive, so "a.JPG" is skipped. If the folder is missing, listFiles gives null and
     * Arrays.asList throws, which the catch turns into an empty result. A subfolder that can't be
     * listed ends the walk early with the files gathered so far. Example: a.jpg, b.png and
     * sub/c.mp4 yield a.jpg and c.mp4.
     */
    public final List<File> listMediaFiles(File directory) {
        List<File> mediaFiles = new ArrayList<>();
        try {
            LinkedList<File> queue = new LinkedList<>(Arrays.asList(directory.listFiles()));
            while (!queue.isEmpty()) {
                File entry = queue.remove();
                if (entry.isDirectory()) {
                    queue.addAll(Arrays.asList(entry.listFiles()));
                } else if (entry.getName().endsWith(".jpg") || entry.getName().endsWith(".gif") || entry.getName().endsWith(".mp4")) {
                    mediaFiles.add(entry);
                }
            }
        } catch (Exception unused) {
        }
        return mediaFiles;
    }

    /**
     * The activity finishes only from the ad callback, so leaving this screen depends on AdManager
     * calling onNext.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWithSecondFlag(
                this,
                new AdCallback() {
                    @Override
                    public void onNext() {
                        finish();
                        // Proceed with navigation after ad is closed
                    }
                },
                AdManager.adInterval
        );
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbwhats_activity_savedget);

        recyclerView = findViewById(R.id.recyclerViewFiles);

        noDataText = findViewById(R.id.nodatafound);


        // Fills the native ad views in this layout; the meaning of the last argument is set by
        // AdManager.
        AdManager.getInstance(this).showNativeAd(this,findViewById(R.id.native_container),findViewById(R.id.native_space_img),2);

        imagesButton = findViewById(R.id.images);
        videosButton = findViewById(R.id.videos);
        savedButton = findViewById(R.id.saved);
        TextView textTitle = findViewById(R.id.toolbartitle);
        textTitle.setText("Story Saver");


        // Same back handling as the hardware back button, so the interstitial runs before leaving.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Opens the image screen only once the ad callback fires. overridePendingTransition(0, 0)
        // suppresses the animation, and finish removes this screen so switching tabs doesn't stack
        // activities.
        imagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(GBWhats_GetSavedStatusActivity.this).showInterstitialAd(
                        GBWhats_GetSavedStatusActivity.this,
                        new AdCallback() {
                            @Override
                            public void onNext() {
                                Intent navigationOnClick = new Intent(GBWhats_GetSavedStatusActivity.this, GBWhats_GetImageStatusActivity.class);
                                startActivity(navigationOnClick);
                                overridePendingTransition(0, 0);
                                finish();
                                // Proceed with navigation after ad is closed
                            }
                        },
                        AdManager.adInterval
                );
            }
        });
        // Same ad-gated switch as the images button, but it targets the video status screen.
        videosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdManager.getInstance(GBWhats_GetSavedStatusActivity.this).showInterstitialAd(
                        GBWhats_GetSavedStatusActivity.this,
                        new AdCallback() {
                            @Override
                            public void onNext() {
                                Intent navigationOnClick = new Intent(GBWhats_GetSavedStatusActivity.this, GBWhats_GetVideoStatusActivity.class);
                                startActivity(navigationOnClick);
                                overridePendingTransition(0, 0);
                                finish();
                                // Proceed with navigation after ad is closed
                            }
                        },
                        AdManager.adInterval
                );
            }
        });
        // A View holds one click listener, so this replaces the identical back listener set
        // earlier in onCreate.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // Any exception during the scan or the view setup is swallowed, which leaves the grid and
        // the empty-state text as they were before.
        try {
            // Resolves to something like "/storage/emulated/0/Pictures/status/".
            statusPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/status/";
            statusDir = new File(statusPath);
            // Clearing first empties the old list object, so an older adapter still holding it
            // sees no files. The field is then pointed at the new list.
            FileDownloader.statusFiles.clear();
            FileDownloader.statusFiles = listMediaFiles(statusDir);

            StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(vmPolicyBuilder.build());
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // The adapter shares the same list object as FileDownloader.statusFiles rather than a
            // separate list.
            adapter = new FileAdapter(FileDownloader.statusFiles);
            recyclerView.setAdapter(adapter);
            adapter.refresh();

            // Zero matches, including a missing folder, hides the grid and shows the "no data"
            // text.
            if (FileDownloader.statusFiles.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
    }


}
