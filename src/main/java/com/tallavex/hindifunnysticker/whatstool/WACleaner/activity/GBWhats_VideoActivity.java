/*
 * Lists the .mp4 files in a status folder as a two-column grid, rescanned on each resume. onCreate
 * binds the views and the back and image-tab buttons, then onResume calls loadFiles. loadFiles
 * picks the first of four candidate folders that exists, keeps the paths ending in .mp4, and shows
 * them through a FileGridAdapter or shows the empty-state text. Back goes through an AdManager
 * interstitial, while the image tab opens GBWhats_ImgActivity directly.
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

public class GBWhats_VideoActivity extends BaseActivity2 {
    public FileGridAdapter mediaAdapter;
    public TextView emptyText;
    public RecyclerView mediaList;
    public long totalSize = 0;
    public TextView fileCountText;
    /**
     * Set by loadFiles to the first existing candidate; it stays null until one exists and
     * otherwise keeps its previous value.
     */
    public File activeDir;

    @Override
    public void onBackPressed() {
        // finish runs only inside onNext, so the screen closes when AdManager invokes the
        // callback.
        AdManager.getInstance(GBWhats_VideoActivity.this).showInterstitialWithSecondFlag(GBWhats_VideoActivity.this,
                new AdCallback() {
                    @Override
                    public void onNext() {
                        finish();
                    }
                }, AdManager.adInterval);
    }

    /**
     * Checked in declaration order: the top-level path, the Android/media path, then the two
     * Business variants in the same order.
     */
    public static final File waStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
    public static final File waAltStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    public static final File waBusinessStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business/Media/.Statuses");
    public static final File waBusinessAltStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_video);

        AdManager.getInstance(GBWhats_VideoActivity.this).showNativeAd(GBWhats_VideoActivity.this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 2);
        AdManager.showHeaderAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Status");

        emptyText = findViewById(R.id.no_data_found);
        mediaList = findViewById(R.id.recyclerView_video);
        mediaList.setLayoutManager(new GridLayoutManager(this, 2));
        fileCountText = findViewById(R.id.file);


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();

            }
        });


        // Unlike the back button, this switch shows no ad: it starts the image screen at once and
        // finishes this one, so the tabs replace rather than stack.
        findViewById(R.id.utility_saver_image).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                startActivity(new Intent(GBWhats_VideoActivity.this, GBWhats_ImgActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // A scan on each resume keeps the grid in step with the folder after the user returns.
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

        // A null from listFiles, which happens when the path is not a readable directory, is
        // treated like an empty folder.
        File[] listFile = activeDir != null ? activeDir.listFiles() : null;
        ArrayList<String> list = new ArrayList<String>();
        int i = 0;
        if (listFile != null) {
            while (i < listFile.length) {
                // Only the .mp4 suffix is kept, and the test is case-sensitive: a.mp4 passes,
                // while a.MP4 and a.3gp do not.
                if (listFile[i].getPath().endsWith(".mp4")) {
                    list.add(listFile[i].getPath());
                    totalSize = listFile[i].length();
                }
                i++;
            }
        }

        // A non-empty list gets a fresh adapter and an "N Files" counter; an empty one hides the
        // grid and shows the empty-state view.
        if (list.size() != 0) {
            mediaList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            fileCountText.setText(list.size() + " Files");
            mediaAdapter = new FileGridAdapter(GBWhats_VideoActivity.this, list, "3", "Status");
            mediaList.setAdapter(mediaAdapter);
            mediaAdapter.refreshData();
        } else {
            fileCountText.setText("0 Files");
            mediaList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
