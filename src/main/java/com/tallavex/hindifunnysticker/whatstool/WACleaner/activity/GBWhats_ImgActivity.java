/*
 * Shows the image files found in a status folder as a two-column grid, rescanned each time the
 * screen resumes. onCreate binds the views and wires the back and video-tab buttons, then onResume
 * calls loadFiles. loadFiles picks the first of four candidate folders that exists, keeps the
 * .jpg, .jpeg and .png paths, and either hands them to a FileGridAdapter or shows the empty-state
 * text. Back navigation and the switch to GBWhats_VideoActivity both go through AdManager, and
 * this screen finishes only when the ad callback's onNext runs.
 */
package com.tallavex.hindifunnysticker.whatstool.WACleaner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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

public class GBWhats_ImgActivity extends BaseActivity2 {
    public FileGridAdapter mediaAdapter;
    public TextView emptyText;
    public RecyclerView mediaList;
    public long totalSize = 0;
    public TextView fileCountText;
    /**
     * Folder chosen by the latest loadFiles call; it stays null until one of the four candidates
     * exists, and after that it keeps its last value when none of them exist.
     */
    public File activeDir;

    @Override
    public void onBackPressed() {
        // The activity is not finished here directly: finish runs inside onNext, so closing
        // depends on AdManager calling back.
        AdManager.getInstance(GBWhats_ImgActivity.this).showInterstitialWithSecondFlag(this,
                new AdCallback() {
                    @Override
                    public void onNext() {
                        finish();
                    }
                }, AdManager.adInterval);
    }

    /**
     * The four candidates are checked by loadFiles in declaration order: the top-level path, the
     * same folder under Android/media, then the two Business variants in the same order. Each is
     * built once, when the class loads, from the external storage root.
     */
    public static final File waStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
    public static final File waAltStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    public static final File waBusinessStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business/Media/.Statuses");
    public static final File waBusinessAltStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_img);

        AdManager.getInstance(GBWhats_ImgActivity.this).showNativeAd(GBWhats_ImgActivity.this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 2);
        AdManager.showHeaderAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Status");

        emptyText = findViewById(R.id.no_data_found);
        mediaList = findViewById(R.id.recyclerView_Image);
        mediaList.setLayoutManager(new GridLayoutManager(this, 2));
        fileCountText = findViewById(R.id.file);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Switching to the video tab finishes this activity, so the two tabs replace each other
        // instead of stacking, and overridePendingTransition(0, 0) removes the swap animation.
        findViewById(R.id.utility_saver_video).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance(GBWhats_ImgActivity.this).showInterstitialAd(GBWhats_ImgActivity.this,
                        new AdCallback() {
                            @Override
                            public void onNext() {
                                startActivity(new Intent(GBWhats_ImgActivity.this, GBWhats_VideoActivity.class));
                                overridePendingTransition(0, 0);
                                finish();

                            }
                        }, AdManager.adInterval);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Rescanning on every resume picks up files added or removed while the screen was away; it
        // relies on the views bound in onCreate, which runs before the first onResume.
        loadFiles();

    }


    public void loadFiles() {

        if (waStatusDir.exists()) {
            activeDir = waStatusDir;
        } else if (waAltStatusDir.exists()) {
            activeDir = waAltStatusDir;
        } else if (waBusinessStatusDir.exists()) {
            activeDir = waBusinessStatusDir;
        } else if (waBusinessAltStatusDir.exists()) {
            activeDir = waBusinessAltStatusDir;
        }

        // listFiles returns null when the path is not a readable directory, and the null check
        // below turns that case into an empty list.
        File[] listFile = activeDir != null ? activeDir.listFiles() : null;
        ArrayList<String> list = new ArrayList<String>();
        int i = 0;
        if (listFile != null) {
            while (i < listFile.length) {
                // The suffix test is case-sensitive and runs on the whole path, so photo.jpg is
                // kept while photo.JPG and clip.mp4 are skipped.
                if (listFile[i].getPath().endsWith(".jpg") || listFile[i].getPath().endsWith(".png") || listFile[i].getPath().endsWith(".jpeg")) {
                    list.add(listFile[i].getPath());
                    totalSize = listFile[i].length();
                }
                i++;
            }
        }

        Log.d("-----", String.valueOf(list));
        // With three matches the counter reads "3 Files" and a new adapter is built from the
        // paths; with none, the grid is hidden and the empty-state view is shown instead.
        if (list.size() != 0) {
            mediaList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            fileCountText.setText(list.size() + " Files");
            mediaAdapter = new FileGridAdapter(GBWhats_ImgActivity.this, list, "3", "Status");
            mediaList.setAdapter(mediaAdapter);
            mediaAdapter.refreshData();
        } else {
            fileCountText.setText("0 Files");
            mediaList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

}
