/*
 * Lists the caption lines read from an asset file in a ListView. onCreate sets up the ads and the
 * toolbar title, then reads the file named in GBWhats_CaptionActivity.captionFile and keeps every
 * non-empty line. The title is the CaptionCategories.titles entry at
 * GBWhats_CaptionActivity.selectedCategory. The adapter is created in onResume only when no list
 * state has been saved. onPause stores the ListView state in a field, so a later resume restores
 * the scroll position instead of building the list again.
 */
package com.tallavex.hindifunnysticker.whatstool.Caption;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.CaptionCategories;
import com.tallavex.hindifunnysticker.CaptionsAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class GBWhats_CaptionsByFilesActivity extends BaseActivity2 {

    public ListView captionsList;

    /**
     * Used only while onCreate reads the asset.
     */
    public BufferedReader reader;
    public ArrayList<String> captions;
    public CaptionsAdapter captionsAdapter;
    public Parcelable listState;

    @Override
    public void onBackPressed() {
        // The screen closes only when the ad callback fires onNext, not on the press itself.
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

        setContentView(R.layout.gbwhats_activity_captions_by_files);
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) this.findViewById(R.id.native_container), (ImageView) this.findViewById(R.id.native_space_img), 1);
        AdManager.getInstance(this).showPreloadedNativeBanner(this, (ViewGroup) this.findViewById(R.id.banner_container));
        AdManager.getInstance(this);
        AdManager.showHeaderAd(this, this.findViewById(R.id.rl_anim_header), View.INVISIBLE);
        TextView txt_toolbar = this.findViewById(R.id.toolbartitle);
        // selectedCategory is used directly as an index into the titles array.
        txt_toolbar.setText(CaptionCategories.titles[GBWhats_CaptionActivity.selectedCategory]);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        captionsList = (ListView) findViewById(R.id.listViewFacts);

        captions = new ArrayList<>();

        try {
            reader = new BufferedReader(
                    new InputStreamReader(getAssets().open(GBWhats_CaptionActivity.captionFile)));
            String readLine;
            while ((readLine = reader.readLine()) != null) {
                // Blank lines are dropped, so lines "a", "", "b" give two captions.
                if (!readLine.equals("")) {
                    captions.add(readLine);
                }

            }
            reader.close();


        } catch (Exception e) {
            // Any read failure is only logged, and captions keeps the lines read before it, which
            // may be none.
            Log.i("K", "Exception : " + e.getMessage());

        }
    }

    @Override
    public void onPause() {
        // Saved before calling super, while the list still holds its current scroll position.
        listState = captionsList.onSaveInstanceState();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume listState is null, so the adapter is created. On later resumes the
        // adapter already exists and only the scroll position is restored. The state lives in a
        // field, so it lasts only as long as this activity instance.
        if (listState != null) {
            // Restore previous view state
            captionsList.onRestoreInstanceState(listState);
        } else {
            captionsAdapter = new CaptionsAdapter(this, captions);
            captionsList.setAdapter(captionsAdapter);
        }


    }
}
