/*
 * Wraps the typed text in each prefix and suffix pair and lists the results through
 * TextStyleAdapter. The activity is its own TextWatcher, so every edit rebuilds the whole list.
 * The field is first filled from GBWhats_TxtMagicActivity's static field. The decorative button
 * saves the current text in the MyPre preferences and swaps back to the text magic screen with no
 * animation.
 */
package com.tallavex.hindifunnysticker.whatstool.TextMagic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.TextStyleAdapter;

import java.util.ArrayList;

/**
 * Text magic's other half: the typed text framed by decorations. The text comes over from text
 * magic's field and goes back under "FontFragment1", which text magic restores.
 */
public class GBWhats_TxtDecorativeActivity extends BaseActivity2 implements TextWatcher {

    /** Each pair goes before and after the text. */
    public static final String[][] DECORATIONS = {
            {"★彡 ", " 彡★"}, {"꧁༺ ", " ༻꧂"}, {"【", "】"}, {"『", "』"},
            {"•°¯`•• ", " ••´¯°•"}, {"»»——► ", " ◄——««"}, {"♥ ", " ♥"}, {"✿ ", " ✿"},
    };

    public EditText inputField;
    public TextStyleAdapter decorAdapter;

    /**
     * Builds one line per decoration pair, in table order. Empty input previews the placeholder
     * instead, so the list never goes blank. For example, "hi" with the pair 【 and 】 gives 【hi】.
     */
    public void updatePreview(String text) {
        if (text.isEmpty()) {
            text = "Style Text";
        }
        ArrayList<String> decorated = new ArrayList<>();
        for (String[] decoration : DECORATIONS) {
            decorated.add(decoration[0] + text + decoration[1]);
        }
        // The full list is submitted on every call, one entry per DECORATIONS row.
        decorAdapter.submitStyles(decorated);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the setText at the end of onCreate.
        updatePreview(inputField.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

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
        setContentView(R.layout.gbwhats_activity_txt_magic);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Decorative Text");
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        RecyclerView recycler = findViewById(R.id.csf_rec_v_f);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the watcher is added, because the first text callback
        // calls submitStyles on it.
        decorAdapter = new TextStyleAdapter(this);
        recycler.setAdapter(decorAdapter);
        inputField = findViewById(R.id.csf_ed_ff);
        inputField.addTextChangedListener(this);
        // Falls back to an empty field when text magic's static field is null.
        inputField.setText(GBWhats_TxtMagicActivity.inputField == null ? "" : GBWhats_TxtMagicActivity.inputField.getText());

        findViewById(R.id.csf_cls_btn).setOnClickListener(v -> {
            int length = inputField.getText().length();
            if (length > 0) {
                // Removes only the last char; on an empty field nothing happens.
                inputField.getText().delete(length - 1, length);
            }
        });
        findViewById(R.id.csf_cls_btn).setOnLongClickListener(v -> {
            inputField.getText().clear();
            // Returning false leaves the long press unconsumed, so the view's own long-click
            // handling can still run.
            return false;
        });

        // Back to text magic, the same way text magic came here.
        findViewById(R.id.decorative_text).setOnClickListener(v -> {
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the value when text magic reads it.
            getSharedPreferences("MyPre", Context.MODE_PRIVATE).edit()
                    .putString("FontFragment1", inputField.getText().toString()).apply();
            startActivity(new Intent(this, GBWhats_TxtMagicActivity.class));
            // No transition animation, and finish keeps this screen from piling up under text
            // magic as the user switches back and forth.
            overridePendingTransition(0, 0);
            finish();
        });
    }
}
