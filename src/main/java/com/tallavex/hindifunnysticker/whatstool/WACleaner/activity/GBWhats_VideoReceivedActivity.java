/*
 * Lists the .mp4 files found directly inside a video folder as a two-column grid, rebuilt on each
 * resume. onCreate binds the views and wires back, which goes through an AdManager interstitial,
 * and the sent-tab button, which opens GBWhats_VideoSentActivity without an ad. loadFiles picks
 * the first of four candidate folders that exists, collects the matching paths, adds their sizes
 * to totalSize, and hands the list to a FileGridAdapter or shows the empty-state text.
 */
package com.tallavex.hindifunnysticker.whatstool.WACleaner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.FileGridAdapter;
import com.tallavex.hindifunnysticker.R;

import java.io.File;
import java.util.ArrayList;

public class GBWhats_VideoReceivedActivity extends BaseActivity2 {
    public FileGridAdapter mediaAdapter;
    public TextView emptyText;
    public RecyclerView mediaList;

    /**
     * Starts at zero and grows by each matched file's length on every loadFiles call; for example,
     * two 5 MB clips add 10 MB per scan.
     */
    public long totalSize = 0;
    public TextView fileCountText;
    /**
     * Holds the first existing candidate from the latest scan; it stays null until one exists.
     */
    public File activeDir;

    @Override
    public void onBackPressed() {
        // The activity closes only when AdManager calls onNext.
        AdManager.getInstance(GBWhats_VideoReceivedActivity.this).showInterstitialWithSecondFlag(this,
                new AdCallback() {
                    @Override
                    public void onNext() {
                        finish();
                    }
                }, AdManager.adInterval);
    }

    /**
     * Searched in this order: the standard layout at the top level and then under Android/media,
     * followed by the Business layout in the same two places.
     */
    public static final File waVideoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/WhatsApp Video");
    public static final File waAltVideoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video");
    public static final File waBusinessVideoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business/Media/WhatsApp Business Video");
    public static final File waBusinessAltVideoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_video_received);

        AdManager.getInstance(GBWhats_VideoReceivedActivity.this).showNativeAd(GBWhats_VideoReceivedActivity.this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 2);
        AdManager.showHeaderAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Videos");

        mediaList = findViewById(R.id.recyclerView_Image);
        fileCountText = findViewById(R.id.file);
        mediaList.setLayoutManager(new GridLayoutManager(this, 2));
        emptyText = findViewById(R.id.txtDisplay);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();

            }
        });

        // Opening the sent tab finishes this screen with no transition animation, so the two tabs
        // swap in place.
        findViewById(R.id.utility_profile_sent).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                startActivity(new Intent(GBWhats_VideoReceivedActivity.this, GBWhats_VideoSentActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume rescans the folder; this depends on the views bound in onCreate.
        loadFiles();
    }

    public void loadFiles() {

        if (waVideoDir.exists()) {
            activeDir = waVideoDir;
        } else if (waAltVideoDir.exists()) {
            activeDir = waAltVideoDir;
        } else if (waBusinessVideoDir.exists()) {
            activeDir = waBusinessVideoDir;
        } else if (waBusinessAltVideoDir.exists()) {
            activeDir = waBusinessAltVideoDir;
        }

        // A null from listFiles, meaning the path is not a readable directory, leaves the list
        // empty.
        File[] listFile = activeDir != null ? activeDir.listFiles() : null;
        ArrayList<String> list = new ArrayList<String>();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                // listFiles does not recurse, so videos inside the Sent subfolder, which
                // GBWhats_VideoSentActivity reads, are not listed here, and the Sent folder itself
                // fails the suffix test.
                if (listFile[i].getPath().endsWith(".mp4")) {
                    list.add(listFile[i].getPath());
                    totalSize += listFile[i].length();
                }
            }
        }

        // No matches hides the grid and shows "0 Files"; otherwise a fresh adapter replaces any
        // earlier one.
        if (list.size() == 0) {
            mediaList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            fileCountText.setText("0 Files");
        } else {
            mediaList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            fileCountText.setText(list.size() + " Files");
            mediaAdapter = new FileGridAdapter(GBWhats_VideoReceivedActivity.this, list, "2", "Videos");
            mediaList.setAdapter(mediaAdapter);
            mediaAdapter.refreshData();
        }
    }
}
