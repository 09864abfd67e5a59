/*
 * Lists mp4 statuses from a storage-access tree URI supplied by StatusFolderResolver and shows
 * them in a two-column grid through VideoStatusAdapter. onCreate wires the views and the ad-gated
 * buttons to the image and saved screens, sets the grid layout, and then calls loadStatuses once.
 * loadStatuses lists the tree's children through getDocumentFiles and keeps the entries whose URI
 * mentions ".mp4" but not ".nomedia". It turns each kept entry into a StatusItem and swaps in a
 * new adapter, or it shows the empty-state text instead.
 */
package com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.FilePathResolver;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StatusFolderResolver;
import com.tallavex.hindifunnysticker.StatusItem;
import com.tallavex.hindifunnysticker.VideoStatusAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GBWhats_GetVideoStatusActivity extends BaseActivity2 {
    public TextView noDataText;

    public RecyclerView recyclerView;
    public ImageView imagesButton, videosButton, savedButton;


    /**
     * Holds the most recent listing from loadStatuses. It is null when the tree was missing or
     * unreadable.
     */
    public DocumentFile[] documentFiles;


    public VideoStatusAdapter adapter;
    /**
     * Rebuilt from scratch on each loadStatuses call.
     */
    public List<StatusItem> videoItems = new ArrayList<>();

    /**
     * Returns the children only when the location exists, is a directory, and is both readable and
     * writable. Otherwise, including when fromTreeUri gives null, it returns null.
     */
    public final DocumentFile[] getDocumentFiles(String path) {

        DocumentFile directory = DocumentFile.fromTreeUri(this, Uri.parse(path));

        if (directory != null && directory.canRead() && directory.canWrite() && directory.isDirectory() && directory.exists()) {
            return directory.listFiles();

        }

        return null;
    }

    public final void loadStatuses(String path) {
        // An empty path returns before any view is touched, so the grid and the empty text keep
        // their layout defaults.
        if (path.isEmpty()) {
            return;
        }

        // The old list object is emptied before a new one replaces the field, so an older adapter
        // holding it ends up with no items.
        videoItems.clear();
        videoItems = new ArrayList<>();

        DocumentFile[] files = getDocumentFiles(path);


        documentFiles = files;


        // The null case covers every failed check in getDocumentFiles. documentFiles has already
        // been updated by this point.
        if (files == null || files.length == 0) {

            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            return;
        }

        for (int i = 0; i < documentFiles.length; i++) {
            // Both tests look at the whole URI string, not just its last segment. For example, a
            // URI ending in "Statuses%2Fclip.mp4" is kept, while one containing ".nomedia" is
            // skipped.
            if (!documentFiles[i].getUri().toString().contains(".nomedia")) {
                if (documentFiles[i].getUri().toString().contains(".mp4")) {

                    // The content URI is turned into a filesystem path by FilePathResolver. The
                    // StatusItem keeps that File and its name, plus the original URI string.
                    String selectedFile = new FilePathResolver(this).getPath(Uri.parse(documentFiles[i].getUri().toString()));

                    File file = new File(selectedFile);

                    videoItems.add(new StatusItem(file, file.getName(), documentFiles[i].getUri().toString()));


                }

            }
        }
        // Reached when the tree had entries but none passed the filters.
        if (videoItems.size() == 0) {

            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        // A fresh adapter is built for every load instead of updating the previous one.
        adapter = new VideoStatusAdapter(videoItems);
        recyclerView.setAdapter(adapter);
        adapter.refresh();


    }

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_videoget);

        recyclerView = findViewById(R.id.recyclerViewVideo);
        noDataText = findViewById(R.id.nodatafound);

        AdManager.getInstance(this).showNativeAd(
                this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                2
        );

        imagesButton = findViewById(R.id.images);
        videosButton = findViewById(R.id.videos);
        savedButton = findViewById(R.id.saved);

        TextView textTitle = findViewById(R.id.toolbartitle);
        textTitle.setText("Story Saver");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Goes to the image screen only after the ad callback, with no transition, and then
        // finishes this screen.
        imagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AdManager.getInstance(GBWhats_GetVideoStatusActivity.this).showInterstitialAd(
                        GBWhats_GetVideoStatusActivity.this,
                        new AdCallback() {
                            @Override
                            public void onNext() {
                                Intent navigationOnClick = new Intent(GBWhats_GetVideoStatusActivity.this, GBWhats_GetImageStatusActivity.class);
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

        // Same ad-gated switch, but it leads to the saved-status screen.
        savedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.getInstance(GBWhats_GetVideoStatusActivity.this).showInterstitialAd(
                        GBWhats_GetVideoStatusActivity.this,
                        new AdCallback() {
                            @Override
                            public void onNext() {
                                Intent navigationOnsaveClick = new Intent(GBWhats_GetVideoStatusActivity.this, GBWhats_GetSavedStatusActivity.class);
                                startActivity(navigationOnsaveClick);
                                overridePendingTransition(0, 0);
                                finish();
                                // Proceed with navigation after ad is closed
                            }
                        },
                        AdManager.adInterval
                );
            }

        });

        // Replaces the identical back listener registered above, since a View keeps only one click
        // listener.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Installs an empty VM policy, which turns off the default file-URI exposure check, before
        // any status is loaded.
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
        // The layout manager is set before loadStatuses so the grid can lay out as soon as an
        // adapter is attached.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        loadStatuses(new StatusFolderResolver(this).getStatusUri());
    }
}
