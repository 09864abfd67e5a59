/*
 * Lists the files of one cleaner category in a two-column grid, using the id and name extras read
 * in onCreate. loadFiles picks the folder and endings from id, keeps the matching direct children
 * of that folder, and shows either the grid or the empty text, with a count. The listing is
 * rebuilt in every onResume, so changes made while the user was away show on return. Back goes
 * through AdManager's interstitial and finishes in its callback.
 */
package com.tallavex.hindifunnysticker.whatstool.WACleaner;

import android.os.Bundle;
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
 * List screen of one cleaner category, told by the "id" extra: "4" profile photos, "7" wallpapers,
 * "8" backups; "name" is the title. It reads the folders GBWhats_WhatsUtilityActivity counts, with
 * the same extensions.
 */
public class GBWhats_VoiceNoteActivity extends BaseActivity2 {
    public FileGridAdapter mediaAdapter;
    public TextView emptyText;
    public RecyclerView mediaList;
    public TextView fileCountText;
    public String name;
    /**
     * Compared with "7" and "8" in loadFiles. Any other value, or a missing extra, gives the
     * profile photo folder.
     */
    public String id;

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
        setContentView(R.layout.gbwhats_activity_voice_note);
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");

        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img), 2);
        AdManager.showHeaderAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);
        ((TextView) findViewById(R.id.toolbartitle)).setText(name);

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
        // Uses whatsAppDir when it exists; otherwise it falls back to whatsAppMediaDir unchecked,
        // and a missing folder then simply yields no files.
        File mediaDir = GBWhats_WhatsUtilityActivity.whatsAppDir.exists() ? GBWhats_WhatsUtilityActivity.whatsAppDir : GBWhats_WhatsUtilityActivity.whatsAppMediaDir;
        // Defaults to profile photos with image endings. Id "7" keeps the endings but changes the
        // folder, and id "8" changes both.
        String folder = "/Media/WhatsApp Profile Photos";
        String[] endings = {".jpg", ".png", ".jpeg"};
        if ("7".equals(id)) {
            folder = "/Media/WallPaper";
        } else if ("8".equals(id)) {
            folder = "/Databases";
            // A backup matches either ending, so both a.db.crypt14 and a.db.crypt12 are listed.
            endings = new String[]{".db.crypt14", ".db.crypt12"};
        }

        // listFiles returns null for a missing or unreadable folder, and the null check turns that
        // into an empty list.
        File[] listFile = new File(mediaDir.getAbsolutePath(), folder).listFiles();
        ArrayList<String> list = new ArrayList<String>();
        if (listFile != null) {
            for (File file : listFile) {
                for (String ending : endings) {
                    // endsWith is case-sensitive, so a .JPG file is skipped. break moves on to the
                    // next file after the first matching ending.
                    if (file.getPath().endsWith(ending)) {
                        list.add(file.getPath());
                        break;
                    }
                }
            }
        }

        fileCountText.setText(list.size() + " Files");
        if (list.size() == 0) {
            mediaList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            mediaList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // A new adapter is built with the fresh list on each load. When the list is empty, the
            // previous adapter stays attached, but the list is hidden.
            mediaAdapter = new FileGridAdapter(this, list, id, name);
            mediaList.setAdapter(mediaAdapter);
            mediaAdapter.refreshData();
        }
    }
}
