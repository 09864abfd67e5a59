/*
 * Turns typed text into a list of styled variants. Each edit to the input field reaches
 * updatePreview, which asks the style generator for styles and hands them to the adapter behind
 * the recycler. onCreate builds the generator and adapter before it attaches the text listener and
 * loads the stored text, because setting that text already triggers a refresh. The input field is
 * static and shared beyond this instance. The back and decorative buttons only act once an
 * interstitial ad callback reports onNext.
 */
package com.tallavex.hindifunnysticker.whatstool.TextMagic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.TextStyleAdapter;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AppConstants;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.TextStyleGenerator;

import java.io.File;

public class GBWhats_TxtMagicActivity extends BaseActivity2 implements TextWatcher {

    public ImageView backButton, decorativeButton, clearButton;

    public TextStyleAdapter fontAdapter;
    public TextStyleGenerator styleGenerator;
    public RecyclerView fontRecycler;
    public SharedPreferences prefs;
    /**
     * Static, so it outlives this instance; onDestroy resets it only while it still holds this
     * screen's own view.
     */
    public static EditText inputField;

    /**
     * Empty input falls back to a fixed sample phrase, so the list is not left blank. Any
     * exception from generating or submitting is swallowed, and the list keeps whatever it showed
     * before.
     */
    public final void updatePreview(String text) {
        if (text.isEmpty()) {
            text = "Style Text";
        }
        try {
            fontAdapter.submitStyles(styleGenerator.generate(text));
        } catch (Exception e) {
        }
    }

    public final void loadSavedText() {
        // Reads the key "FontFragment1" from the private "MyPre" preferences and defaults to an
        // empty string. The edit().apply() commits an empty edit and changes nothing. setText
        // notifies the watcher attached in onCreate, which fills the list.
        prefs = getSharedPreferences("MyPre", Context.MODE_PRIVATE);
        prefs.edit().apply();
        String storedText = prefs.getString("FontFragment1", "");
        inputField.setText(storedText);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed slice, so every keystroke regenerates
        // every style.
        updatePreview(inputField.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The screen closes only when the ad manager calls onNext.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWithSecondFlag(
                this,
                new AdCallback() {
                    @Override
                    public void onNext() {
                        finish();
                    }
                },
                AdManager.adInterval
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_txt_magic);

        ViewGroup nativeAdContainer = findViewById(R.id.native_container);
        ImageView nativeadHolder = findViewById(R.id.native_space_img);
        AdManager.getInstance(this).showNativeAd(this, nativeAdContainer, nativeadHolder, 1);

        RelativeLayout headerAdCOntainer = findViewById(R.id.rl_anim_header);
        AdManager.getInstance(this).showHeaderAd(this, headerAdCOntainer, View.INVISIBLE);

        
        ((TextView) findViewById(R.id.toolbartitle)).setText("Text Magic");
        
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        decorativeButton = findViewById(R.id.decorative_text);

        decorativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decorative screen opens only from onNext. overridePendingTransition(0, 0)
                // suppresses the switch animation, and finishing removes this screen from the back
                // stack.
                AdManager.getInstance(GBWhats_TxtMagicActivity.this).showInterstitialAd(
                        GBWhats_TxtMagicActivity.this,
                        new AdCallback() {
                            @Override
                            public void onNext() {
                                Intent i = new Intent(GBWhats_TxtMagicActivity.this, GBWhats_TxtDecorativeActivity.class);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        }, AdManager.adInterval);
            }
        });


        // The generator and adapter must exist before addTextChangedListener and loadSavedText
        // run, because the text set there fires onTextChanged, which uses both.
        styleGenerator = new TextStyleGenerator(this);

        clearButton = findViewById(R.id.csf_cls_btn);
        fontRecycler = findViewById(R.id.csf_rec_v_f);
        fontRecycler.setLayoutManager(new LinearLayoutManager(this));
        inputField = findViewById(R.id.csf_ed_ff);
        fontRecycler.setHasFixedSize(true);

        fontAdapter = new TextStyleAdapter(this);
        fontRecycler.setAdapter(fontAdapter);

        inputField.addTextChangedListener(this);
        loadSavedText();





        // Tap removes the last character, long press clears the whole input
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int length = inputField.getText().length();
                if (length > 0) {
                    // Deletes the range [length-1, length). For example, "abc" has length 3, so
                    // index 2 is removed, leaving "ab". The length check keeps the start from
                    // going negative on an empty field.
                    inputField.getText().delete(length - 1, length);
                }
            }
        });

        clearButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                inputField.getText().clear();
                // Returning false leaves the long press unconsumed, so the tap handler may also
                // run afterwards; on the now empty field its length check makes it do nothing.
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The decorative screen reads the field as it opens, before this one is destroyed; a newer
        // screen's field is left alone.
        if (inputField == findViewById(R.id.csf_ed_ff)) inputField = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared AppConstants.storagePath to a "Status Downloader" folder under
        // external storage each time this screen comes to the foreground.
        AppConstants.storagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "Status Downloader";
    }
}
