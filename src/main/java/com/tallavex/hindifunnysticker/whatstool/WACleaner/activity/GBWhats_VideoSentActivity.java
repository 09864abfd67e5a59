/*
 * Lists the .mp4 files in a Sent video folder as a two-column grid, rebuilt on each resume.
 * onCreate wires the back button, which goes through an AdManager interstitial, and the
 * received-tab button, which opens GBWhats_VideoReceivedActivity without an ad, then binds the
 * grid and text views. onResume calls loadFiles, which installs a grid layout, scans only the
 * first candidate folder that exists, sums the sizes of matches into totalSize, and either shows
 * the list through a FileGridAdapter or shows the empty-state text.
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

public class GBWhats_VideoSentActivity extends BaseActivity2 {
    public FileGridAdapter mediaAdapter;
    public TextView emptyText;
    public RecyclerView mediaList;
    /**
     * Starts at zero and grows by each matched file's length on every loadFiles call; a single 3
     * MB clip adds 3 MB each time the screen resumes.
     */
    public long totalSize = 0;
    public TextView fileCountText;


    @Override
    public void onBackPressed() {
        // The activity finishes only once AdManager calls onNext.
        AdManager.getInstance(GBWhats_VideoSentActivity.this).showInterstitialWithSecondFlag(this,
                new AdCallback() {
                    @Override
                    public void onNext() {
                        finish();
                    }
                }, AdManager.adInterval);
    }

    /**
     * These are the Sent subfolders of the four video folders that GBWhats_VideoReceivedActivity
     * reads, listed in the order loadFiles tests them.
     */
    public static final File waSentVideoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/WhatsApp Video/Sent");
    public static final File waAltSentVideoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/Sent");
    public static final File waBusinessSentVideoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business/Media/WhatsApp Business Video/Sent");
    public static final File waBusinessAltSentVideoDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video/Sent");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_video_sent);

        AdManager.getInstance(GBWhats_VideoSentActivity.this).showNativeAd(GBWhats_VideoSentActivity.this,
                (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 2);
        AdManager.showHeaderAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Videos");


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();

            }
        });


        // Opening the received tab finishes this screen with no animation, so the tabs replace
        // each other instead of stacking.
        findViewById(R.id.utility_profile_received).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                startActivity(new Intent(GBWhats_VideoSentActivity.this, GBWhats_VideoReceivedActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // These views are bound at the end of onCreate, which still runs before onResume calls
        // loadFiles, and loadFiles reads all three.
        mediaList = findViewById(R.id.recyclerView_Image);
        fileCountText = findViewById(R.id.file);
        emptyText = findViewById(R.id.txtDisplay);

    }

    @Override
    public void onResume() {
        super.onResume();

        loadFiles();
    }

    public void loadFiles() {
        // A new two-span GridLayoutManager is installed on every call, so each resume starts with
        // a fresh layout.
        mediaList.setLayoutManager(new GridLayoutManager(GBWhats_VideoSentActivity.this, 2));
        ArrayList<String> list = new ArrayList<String>();

        // Only the first folder that exists is scanned, even when it holds no videos. For example,
        // if the top-level Sent folder exists but is empty and the Business one holds three .mp4
        // files, the screen shows "0 Files".
        if (waSentVideoDir.exists()) {
            File[] listFile = waSentVideoDir.listFiles();
            // listFiles returns null for a path that is not a readable directory; skipping the
            // loop leaves the list empty.
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    // The suffix test is case-sensitive: clip.mp4 is kept, while clip.MP4 is not.
                    if (listFile[i].getPath().endsWith(".mp4")) {
                        list.add(listFile[i].getPath());
                        totalSize += listFile[i].length();
                    }
                }
            }

        } else if (waAltSentVideoDir.exists()) {
            File[] listFile = waAltSentVideoDir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].getPath().endsWith(".mp4")) {
                        list.add(listFile[i].getPath());
                        totalSize += listFile[i].length();
                    }
                }
            }

        } else if (waBusinessSentVideoDir.exists()) {
            File[] listFile = waBusinessSentVideoDir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].getPath().endsWith(".mp4")) {
                        list.add(listFile[i].getPath());
                        totalSize += listFile[i].length();
                    }
                }
            }

        } else if (waBusinessAltSentVideoDir.exists()) {
            File[] listFile = waBusinessAltSentVideoDir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    if (listFile[i].getPath().endsWith(".mp4")) {
                        list.add(listFile[i].getPath());
                        totalSize += listFile[i].length();
                    }
                }
            }

        }


        // With no matches the grid is hidden and "0 Files" is shown; otherwise the counter reads,
        // for example, "4 Files" and a new adapter is set.
        if (list.size() == 0) {
            mediaList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            fileCountText.setText("0 Files");
        } else {
            mediaList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            fileCountText.setText(list.size() + " Files");
            mediaAdapter = new FileGridAdapter(GBWhats_VideoSentActivity.this, list, "2", "Videos");
            mediaList.setAdapter(mediaAdapter);
            mediaAdapter.refreshData();
        }
    }
}
