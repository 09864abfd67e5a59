/*
 * Lists image statuses from a folder reached through a document-tree Uri in a two-column grid,
 * with buttons that show an interstitial ad and then switch to the video or saved lists. onCreate
 * gets the folder's tree Uri from StatusFolderResolver and passes it to loadImages. loadImages
 * reads the folder through getDocumentFiles, keeps image entries, and then either sets a
 * StatusImageAdapter or shows the empty-state text.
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

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.StatusImageAdapter;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.StatusItem;
import com.tallavex.hindifunnysticker.FilePathResolver;
import com.tallavex.hindifunnysticker.StatusFolderResolver;
import com.tallavex.hindifunnysticker.BaseActivity2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GBWhats_GetImageStatusActivity extends BaseActivity2 {

    public RecyclerView recyclerView;
    public TextView no_data_found;
    public ImageView images,videos,saved;

    public StatusImageAdapter adapterImage;
    public List<StatusItem> itemImageList = new ArrayList<>();
    public DocumentFile[] documentFilesList;
    public StatusFolderResolver statusFolderResolver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_imageget);
        recyclerView = findViewById(R.id.recyclerViewImage);
        no_data_found = findViewById(R.id.nodatafound);
        AdManager.getInstance(this).showNativeAd(this,findViewById(R.id.native_container), findViewById(R.id.native_space_img),2);
        images = findViewById(R.id.images);
        videos = findViewById(R.id.videos);
        saved = findViewById(R.id.saved);


        TextView toolbarTitle = findViewById(R.id.toolbartitle);
        toolbarTitle.setText("Story Saver");


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the ad callback, the video list starts with no transition animation and
                // this screen finishes, so the two lists replace each other rather than stacking.
                AdManager.getInstance(GBWhats_GetImageStatusActivity.this).showInterstitialAd(GBWhats_GetImageStatusActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_GetImageStatusActivity.this, GBWhats_GetVideoStatusActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, AdManager.adInterval);
            }
        });


        saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(GBWhats_GetImageStatusActivity.this).showInterstitialAd(GBWhats_GetImageStatusActivity.this, new AdCallback() {
                    @Override
                    public void onNext() {
                        startActivity(new Intent(GBWhats_GetImageStatusActivity.this, GBWhats_GetSavedStatusActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, AdManager.adInterval);
            }
        });



        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Installs a VM policy with no checks enabled, replacing any policy that was active before
        // this point.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        statusFolderResolver = new StatusFolderResolver(this);
        String statusDirPath = statusFolderResolver.getStatusUri();
        loadImages(statusDirPath);
    }

    /**
     * Expects a tree Uri string. Returns null unless the folder exists, is a directory, and is
     * both readable and writable; otherwise returns its direct children.
     */
    public final DocumentFile[] getDocumentFiles(String path) {
        DocumentFile statusDir = DocumentFile.fromTreeUri(this, Uri.parse(path));
        if (statusDir == null || !statusDir.exists() || !statusDir.isDirectory() || !statusDir.canRead() || !statusDir.canWrite()) {
            return null;
        } else {
            return statusDir.listFiles();
        }
    }


    /**
     * An empty path leaves the views as they are. A null or empty listing shows the empty-state
     * text and returns early.
     */
    public final void loadImages(String statusDirPath) {
        if (!statusDirPath.isEmpty()) {
            itemImageList.clear();
            itemImageList = new ArrayList<>();
            this.documentFilesList = getDocumentFiles(statusDirPath);
            int i = 0;


            if (this.documentFilesList == null || this.documentFilesList.length == 0) {
                recyclerView.setVisibility(View.GONE);
                no_data_found.setVisibility(View.VISIBLE);
                return;
            }


            while (i < this.documentFilesList.length) {
                // Filters by substrings anywhere in the Uri string, not by strict extensions. Any
                // entry containing ".nomedia" is skipped, and ".../IMG-1.jpg" passes because it
                // contains ".jpg".
                if (!this.documentFilesList[i].getUri().toString().contains(".nomedia")) {
                    if (this.documentFilesList[i].getUri().toString().contains(".jpg") || this.documentFilesList[i].getUri().toString().contains(".png") || this.documentFilesList[i].getUri().toString().contains(".gif") || this.documentFilesList[i].getUri().toString().contains(".jpeg")) {
                        // Each kept entry is turned into a file path by FilePathResolver and
                        // stored with its file name and its original Uri string.
                        String statusFilePath = new FilePathResolver(this).getPath(Uri.parse(this.documentFilesList[i].getUri().toString()));
                        File statusImageFile = new File(statusFilePath);
                        this.itemImageList.add(new StatusItem(statusImageFile, statusImageFile.getName(), this.documentFilesList[i].getUri().toString()));
                    }
                }
                i++;
            }

            // An adapter is created only when at least one image matched. Otherwise the check
            // below shows the empty-state text instead.
            if (!this.itemImageList.isEmpty()) {
                adapterImage = new StatusImageAdapter(itemImageList);
                recyclerView.setAdapter(adapterImage);
                adapterImage.refresh();
            }


            if (itemImageList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                no_data_found.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                no_data_found.setVisibility(View.GONE);
            }
        }
    }




}
