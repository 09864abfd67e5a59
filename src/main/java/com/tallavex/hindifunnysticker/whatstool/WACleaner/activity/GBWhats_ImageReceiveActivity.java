/*
 * Finds the first existing image folder among four fixed paths under external storage and shows
 * its .jpg, .png and .jpeg files in a two-column grid. The search and listing both run in every
 * onResume, and the chosen folder is kept in activeDir. Subfolders are not read. Back goes through
 * AdManager's interstitial and finishes in its callback.
 */
package com.tallavex.hindifunnysticker.whatstool.WACleaner.activity;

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

/**
 * Received image screen. It lists the images directly inside the first image folder that exists.
 */
public class GBWhats_ImageReceiveActivity extends BaseActivity2 {
    public FileGridAdapter mediaAdapter;
    public TextView emptyText;
    public RecyclerView mediaList;
    public TextView fileCountText;
    /**
     * If none of the four paths exists on a later resume, this keeps the last folder found. It is
     * null only if no folder has existed during this instance's life.
     */
    public File activeDir;

    /**
     * The four candidates in search order: the WhatsApp root folder, then its Android/media
     * location, then the two WhatsApp Business equivalents.
     */
    public static final File waImageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/WhatsApp Images");
    public static final File waAltImageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
    public static final File waBusinessImageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business/Media/WhatsApp Business Images");
    public static final File waBusinessAltImageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images");

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWithSecondFlag(this,
                new AdCallback() {
                    @Override
                    public void onNext() {
                        finish();
                    }
                }, AdManager.adInterval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_image_receive);

        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 2);
        AdManager.showHeaderAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Images");

        mediaList = findViewById(R.id.recyclerView_Image);
        fileCountText = findViewById(R.id.file);
        mediaList.setLayoutManager(new GridLayoutManager(this, 2));
        emptyText = findViewById(R.id.txtDisplay);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }

    public void loadFiles() {
        // Order decides the winner. The regular app's folders beat the Business ones, and the root
        // path beats the Android/media one, so when both regular folders exist only the first is
        // listed.
        if (waImageDir.exists()) {
            activeDir = waImageDir;
        } else if (waAltImageDir.exists()) {
            activeDir = waAltImageDir;
        } else if (waBusinessImageDir.exists()) {
            activeDir = waBusinessImageDir;
        } else if (waBusinessAltImageDir.exists()) {
            activeDir = waBusinessAltImageDir;
        }

        // A null activeDir and an unreadable folder both end as an empty list.
        File[] listFile = activeDir != null ? activeDir.listFiles() : null;
        ArrayList<String> list = new ArrayList<String>();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                // Matching is case-sensitive on the full path, so a .JPG file is not counted.
                if (listFile[i].getPath().endsWith(".jpg") || listFile[i].getPath().endsWith(".png") || listFile[i].getPath().endsWith(".jpeg")) {
                    list.add(listFile[i].getPath());
                }
            }
        }

        // The count reflects only the filtered files, so with no matches it reads "0 Files" and
        // the empty text replaces the grid.
        fileCountText.setText(list.size() + " Files");
        if (list.size() == 0) {
            mediaList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            mediaList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // A fixed id and title here take the place of the extras that the cleaner category
            // screen passes to the same adapter.
            mediaAdapter = new FileGridAdapter(this, list, "1", "Images");
            mediaList.setAdapter(mediaAdapter);
            mediaAdapter.refreshData();
        }
    }
}
