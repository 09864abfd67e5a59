/*
 * Sends the typed text to WhatsApp or WhatsApp Business through a plain-text ACTION_SEND intent
 * aimed at one package. On send, an empty field only shows a toast. Otherwise the text goes to the
 * first installed of com.whatsapp and com.whatsapp.w4b, and the field is cleared. If neither
 * launch intent is found, Android 11 and later still fall back to AdManager.isPackageInstalled,
 * because package visibility can hide launch intents there. Back and the toolbar back icon both
 * close the screen through an interstitial.
 */
package com.tallavex.hindifunnysticker.whatstool.MultiMsg;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

public class GBWhats_MultiPleMessageActivty extends BaseActivity2 {
    public EditText messageEditText;

    /**
     * The screen closes only from the callback's onNext, after AdManager's interstitial step.
     */
    @Override
    public void onBackPressed() {
        AdCallback adCallback = new AdCallback() {
            @Override
            public void onNext() {
                finish();
            }
        };

        AdManager.getInstance(this).showInterstitialWithSecondFlag(this, adCallback, AdManager.adInterval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_multi_ple_message);
        AdManager.getInstance(this).showNativeAd(
                this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                1
        );
        AdManager.getInstance(this).showPreloadedNativeBanner(
                this,
                findViewById(R.id.native_container1)
        );
        AdManager.getInstance(this).showHeaderAd(
                this,
                findViewById(R.id.rl_anim_header),
                View.INVISIBLE
        );
        TextView textView = findViewById(R.id.toolbartitle);
        textView.setText("Multiple Message");
        messageEditText = findViewById(R.id.editMessager);

        findViewById(R.id.send_multimsg_btn).setOnClickListener(v ->
        {
            // The SDK level is read on each tap and decides the fallback branch below.
            int build = Build.VERSION.SDK_INT;

            // Only emptiness is checked, so text made of spaces alone is still sent.
            if (messageEditText.getText().toString().length() > 0) {
                // A launch intent for either package proves an install. The actual target is still
                // picked through AdManager.isPackageInstalled below.
                if (getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null || getPackageManager()
                        .getLaunchIntentForPackage("com.whatsapp.w4b") != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, messageEditText.getText().toString());
                    intent.setType("text/plain");
                    // When both apps are installed, com.whatsapp is chosen over com.whatsapp.w4b.
                    if (AdManager.isPackageInstalled(GBWhats_MultiPleMessageActivty.this, "com.whatsapp")) {
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                        // The field is cleared only after a target package was chosen and
                        // startActivity returned. The not-installed toast leaves the text in place
                        // for another try.
                        messageEditText.setText("");
                    } else if (AdManager.isPackageInstalled(GBWhats_MultiPleMessageActivty.this, "com.whatsapp.w4b")) {
                        intent.setPackage("com.whatsapp.w4b");
                        startActivity(intent);
                        messageEditText.setText("");
                    } else {
                        Toast.makeText(GBWhats_MultiPleMessageActivty.this, "Whatsapp Is Not Installed In Your Device",
                                Toast.LENGTH_SHORT).show();
                    }
                    return;
                } else {
                    // From Android 11, a null launch intent may only mean the package is hidden
                    // from this app, so installation is checked again through AdManager.
                    if (build >= Build.VERSION_CODES.R) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, messageEditText.getText().toString());
                        intent.setType("text/plain");
                        if (AdManager.isPackageInstalled(GBWhats_MultiPleMessageActivty.this, "com.whatsapp")) {
                            intent.setPackage("com.whatsapp");
                            startActivity(intent);
                            messageEditText.setText("");
                        } else if (AdManager.isPackageInstalled(GBWhats_MultiPleMessageActivty.this, "com.whatsapp.w4b")) {
                            intent.setPackage("com.whatsapp.w4b");
                            startActivity(intent);
                            messageEditText.setText("");
                        } else {
                            Toast.makeText(GBWhats_MultiPleMessageActivty.this, "Whatsapp Is Not Installed In Your Device",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Below Android 11, a null launch intent for both packages is taken as
                        // final.
                        Toast.makeText(GBWhats_MultiPleMessageActivty.this, "Whatsapp Doesn't Installed", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                Toast.makeText(GBWhats_MultiPleMessageActivty.this, "Please Enter Message...", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }
}
