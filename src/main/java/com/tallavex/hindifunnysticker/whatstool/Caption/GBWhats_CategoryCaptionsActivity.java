/*
 * Shows the caption categories held in the static GBWhats_CaptionActivity.categories list in a
 * ListView, titled with the CaptionCategories.titles entry at
 * GBWhats_CaptionActivity.selectedCategory. The adapter is attached once in onCreate. onPause
 * stores the list's scroll state in a field, and onResume restores it. Both back paths go through
 * an interstitial ad callback that finishes the screen.
 */
package com.tallavex.hindifunnysticker.whatstool.Caption;

import android.os.Bundle;
import android.os.Parcelable;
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
import com.tallavex.hindifunnysticker.CaptionCategoryAdapter;

public class GBWhats_CategoryCaptionsActivity extends BaseActivity2 {

    public ListView categoryList;

    public CaptionCategoryAdapter categoryAdapter;
    public Parcelable listState;

    @Override
    public void onBackPressed() {
        // The screen closes only when the ad callback fires onNext.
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

        setContentView(R.layout.gbwhats_activity_category_captions);
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) this.findViewById(R.id.native_container), (ImageView) this.findViewById(R.id.native_space_img), 2);
        AdManager.getInstance(this).showPreloadedNativeBanner(this, (ViewGroup) this.findViewById(R.id.banner_container));
        AdManager.getInstance(this);
        AdManager.showHeaderAd(this, this.findViewById(R.id.rl_anim_header), View.INVISIBLE);
        TextView txt_toolbar = this.findViewById(R.id.toolbartitle);
        txt_toolbar.setText(CaptionCategories.titles[GBWhats_CaptionActivity.selectedCategory]);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        categoryList = (ListView) findViewById(R.id.listViewFacts);

        // The adapter receives the shared static list itself.
        categoryAdapter = new CaptionCategoryAdapter(this, GBWhats_CaptionActivity.categories);
        categoryList.setAdapter(categoryAdapter);

    }

    @Override
    public void onPause() {
        // Captured before super.onPause so the current scroll position is recorded.
        listState = categoryList.onSaveInstanceState();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only before the first pause. Because it is a field rather than part of the saved
        // Bundle, it does not survive recreation of the activity.
        if (listState != null) {
            categoryList.onRestoreInstanceState(listState);
        }

    }
}
