/*
 * Shows CaptionCategories.titles as a plain list. A tap first stores the row and that category's
 * asset file names in the public statics, and only then starts GBWhats_CategoryCaptionsActivity,
 * because the later caption screens read those statics. Back, from the system or the toolbar
 * arrow, goes through AdManager's interstitial, and the screen finishes only in its onNext
 * callback.
 */
package com.tallavex.hindifunnysticker.whatstool.Caption;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.CaptionCategories;
import com.tallavex.hindifunnysticker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the caption categories. A tap keeps the category and its caption files in the statics
 * the caption screens read, then opens GBWhats_CategoryCaptionsActivity.
 */
public class GBWhats_CaptionActivity extends BaseActivity2 {

    /**
     * Row index of the last tapped category, which indexes CaptionCategories.titles; tapping the
     * third row stores 2.
     */
    public static int selectedCategory;
    /** Asset path of the caption file GBWhats_CaptionsByFilesActivity reads. */
    public static String captionFile;
    /** Caption file names of the selected category. */
    public static ArrayList<String> categories = new ArrayList<>();

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWithSecondFlag(this, new AdCallback() {
            @Override
            public void onNext() {
                finish();
            }
        }, AdManager.adInterval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_caption);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Captions");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed so it takes the same ad-then-finish path as
                // system back.
                onBackPressed();
            }
        });

        ListView list = findViewById(R.id.listViewFacts);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CaptionCategories.titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCategory = position;
                try {
                    // Lists the asset folder named after the title, so the folder under captions/
                    // must match the title text exactly; AssetManager.list returns bare entry
                    // names without the folder prefix.
                    categories = new ArrayList<>(Arrays.asList(getAssets().list("captions/" + CaptionCategories.titles[position])));
                } catch (IOException e) {
                    // A failed listing leaves an empty list rather than the previous category's
                    // files, and the next screen still opens.
                    categories = new ArrayList<>();
                }
                startActivity(new Intent(GBWhats_CaptionActivity.this, GBWhats_CategoryCaptionsActivity.class));
            }
        });
    }
}
