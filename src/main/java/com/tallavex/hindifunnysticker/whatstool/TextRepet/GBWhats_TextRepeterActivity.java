/*
 * Builds a repeated message from a phrase and a count, then shares it as plain text to WhatsApp.
 * The generate click checks the count (present, at most 200, above zero) and the phrase. It then
 * loops, appending the phrase plus an optional space, extra text and newline, and stores the
 * result in generatedText, which the share click reads. Checkbox states are sampled only at
 * generate time, so toggling them later has no effect until the next generation. Back presses wait
 * for an interstitial callback before finishing.
 */
package com.tallavex.hindifunnysticker.whatstool.TextRepet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.BaseActivity2;

public class GBWhats_TextRepeterActivity extends BaseActivity2 {

    public CheckBox addSpaceCheck, addMoreTextCheck, addNextLineCheck;
    /**
     * Copies of the three checkbox states, taken fresh at the start of each successful generation.
     */
    public boolean addNewLine, addOtherText, addSpace;
    public EditText countInput, repeatInput, otherTextInput;
    public TextView generatedTextView, messageView;
    public ImageView shareButton;
    /**
     * Empty means nothing has been generated yet, and the share click checks for that. Only a
     * successful generation replaces it, so a rejected attempt hides the output views but keeps
     * the previous text, and share still sends it.
     */
    public String generatedText = "";
    public ImageView generateButton;

    /**
     * Finishing waits for the ad manager to call onNext.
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
        setContentView(R.layout.gbwhats_activity_text_repeter);

        ViewGroup nativeAdContainer = findViewById(R.id.native_container);
        ImageView nativeadHolder = findViewById(R.id.native_space_img);
        AdManager.getInstance(this).showNativeAd(this, nativeAdContainer, nativeadHolder, 1);

        ViewGroup bannerContainer = findViewById(R.id.banner_container);
        AdManager.getInstance(this).showPreloadedNativeBanner(this, bannerContainer);

        RelativeLayout headerAdCOntainer = findViewById(R.id.rl_anim_header);
        AdManager.getInstance(this).showHeaderAd(this, headerAdCOntainer, View.INVISIBLE);
        
        ((TextView) findViewById(R.id.toolbartitle)).setText("Text Repeater");
        
        generatedTextView = (TextView) findViewById(R.id.txtGeneratedText);
        messageView = (TextView) findViewById(R.id.txtGeneratedMessage);
        repeatInput = (EditText) findViewById(R.id.editRepeatMessage);
        countInput = (EditText) findViewById(R.id.editMessageCount);
        otherTextInput = (EditText) findViewById(R.id.editOtherText);
        // Extra text stays disabled until the add-more-text checkbox is ticked; the listener below
        // keeps the two in step.
        otherTextInput.setEnabled(false);
        shareButton = (ImageView) findViewById(R.id.btnShare);
        addSpaceCheck = (CheckBox) findViewById(R.id.addSpace);
        addNextLineCheck = (CheckBox) findViewById(R.id.addNextLine);
        addMoreTextCheck = (CheckBox) findViewById(R.id.addMoreText);
        generateButton = (ImageView) findViewById(R.id.btnGenerate);

        addMoreTextCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addMoreTextCheck.isChecked()) {
                    otherTextInput.setEnabled(true);
                } else {
                    otherTextInput.setEnabled(false);
                }
            }
        });

        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both outputs are hidden first, so any rejected input leaves them hidden.
                messageView.setVisibility(View.GONE);
                generatedTextView.setVisibility(View.GONE);

                // The over-200 check runs first and applies only to a non-empty trimmed count. For
                // example, "250" shows the below-200 toast, while "200" passes on to the later
                // checks.
                if (countInput.getText().toString().trim().length() > 0 && Integer.parseInt(countInput.getText().toString().trim()) > 200) {
                    Toast.makeText(GBWhats_TextRepeterActivity.this, "Please Enter Counter Below 200", Toast.LENGTH_SHORT).show();
                } else if (countInput.getText().toString().isEmpty()) {
                    messageView.setVisibility(View.GONE);
                    generatedTextView.setVisibility(View.GONE);
                    Toast.makeText(GBWhats_TextRepeterActivity.this, "Please Enter Count", Toast.LENGTH_SHORT).show();
                } else {
                    String repeatString = repeatInput.getText().toString().trim();
                    int count = Integer.parseInt(countInput.getText().toString().trim());
                    // An empty phrase returns silently, with the outputs still hidden and no
                    // toast.
                    if (repeatString.length() <= 0)
                        return;
                    // A count of zero or less skips generation and shows the above-1 toast.
                    if (count > 0) {
                        generatedTextView.setText("");
                        addOtherText = addMoreTextCheck.isChecked();
                        addNewLine = addNextLineCheck.isChecked();
                        addSpace = addSpaceCheck.isChecked();
                        generatedText = "";
                        // Each pass appends, in order: the phrase, a space, the extra text, then a
                        // newline, each optional part only if its flag is set. For example, phrase
                        // "hi", count 3, with space and newline checked gives "hi \nhi \nhi \n".
                        for (int i = 0; i < count; i++) {
                            generatedText = generatedText + repeatString;
                            if (addSpace) {
                                generatedText = generatedText + " ";
                            }
                            if (addOtherText) {
                                // The extra text is read and trimmed on every pass. Because the
                                // field is enabled exactly when its checkbox is ticked, only
                                // enabled text is appended.
                                generatedText = generatedText + otherTextInput.getText().toString().trim();
                            }
                            if (addNewLine) {
                                generatedText = generatedText + "\n";
                            }
                        }
                        generateButton.setClickable(true);
                        messageView.setVisibility(View.VISIBLE);
                        generatedTextView.setVisibility(View.VISIBLE);
                        generatedTextView.setText(generatedText);
                    } else {
                        Toast.makeText(GBWhats_TextRepeterActivity.this, "Please Enter Counter Above 1", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int currentApiVersion = android.os.Build.VERSION.SDK_INT;

                if (generatedText.length() > 0) {

                    // A launch intent for either the consumer or the business package counts as
                    // WhatsApp being present.
                    if (getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null ||
                            getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b") != null) {

                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, generatedText);

                        // The consumer app is preferred over the business app. If neither
                        // isPackageInstalled check succeeds, no package is set on the intent.
                        if (AdManager.isPackageInstalled(GBWhats_TextRepeterActivity.this, "com.whatsapp"))
                            sendIntent.setPackage("com.whatsapp");
                        else if (AdManager.isPackageInstalled(GBWhats_TextRepeterActivity.this, "com.whatsapp.w4b"))
                            sendIntent.setPackage("com.whatsapp.w4b");

                        startActivity(sendIntent);

                    } else if (currentApiVersion >= android.os.Build.VERSION_CODES.R) {
                        // Package visibility may hide the launch intent on newer Android, so try sending anyway
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, generatedText);
                        if (AdManager.isPackageInstalled(GBWhats_TextRepeterActivity.this, "com.whatsapp"))
                            sendIntent.setPackage("com.whatsapp");
                        else if (AdManager.isPackageInstalled(GBWhats_TextRepeterActivity.this, "com.whatsapp.w4b"))
                            sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    } else {
                        // Below Android 11, when neither package has a launch intent, only a toast
                        // is shown and nothing is sent.
                        Toast.makeText(GBWhats_TextRepeterActivity.this, "Whatsapp Doesn't Installed", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(GBWhats_TextRepeterActivity.this, "Please Generate Text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The toolbar back arrow calls onBackPressed, so it passes through the same interstitial
        // gate as the system back key.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
