/*
 * Builds fixed labels 1 to 14 and, on a tap, opens GBWhats_EmotionActivity with the tapped row's
 * zero-based position as an int extra. Back goes through AdManager's interstitial and finishes
 * only in its callback.
 */
package com.tallavex.hindifunnysticker.whatstool.Emoction;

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
import com.tallavex.hindifunnysticker.R;

/**
 * Lists GBWhats_EmotionActivity's 14 categories by number; a tap opens the category, its index
 * under the extra key "" that the emotion screen reads.
 */
public class GBWhats_CatEmotionActivity extends BaseActivity2 {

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
        setContentView(R.layout.gbwhats_activity_cat_emotion);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Emoticons");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The size is kept at the 14 categories the emotion screen has; each label is one more
        // than its row position.
        String[] numbers = new String[14];
        for (int i = 0; i < numbers.length; i++) {
            // Labels are one-based while the extra is the zero-based position, so the row labelled
            // 5 sends 4.
            numbers[i] = String.valueOf(i + 1);
        }
        ListView list = findViewById(R.id.listViewFacts);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, numbers));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position goes as an int extra, so the reading screen must fetch it as an int.
                startActivity(new Intent(GBWhats_CatEmotionActivity.this, GBWhats_EmotionActivity.class).putExtra("", position));
            }
        });
    }
}
