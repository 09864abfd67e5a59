/*
 * Lets the user pick a count of blank characters and shares a message made of that many
 * non-breaking spaces, preferring WhatsApp, while ad slots fill parts of the screen. onCreate
 * fills the ad containers, then wires the send button and the back arrow. The send handler
 * validates the count, builds the text and passes it to shareToWhatsApp. Both the back arrow and
 * the system back key go through onBackPressed, which closes the screen from the interstitial
 * callback.
 */
package com.tallavex.hindifunnysticker.whatstool.EmptyMsg;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

public class GBWhats_EmptyMessageActivity extends BaseActivity2 {
    /**
     * Assigned in onCreate and read by the send button listener, so it is null until onCreate has
     * run.
     */
    public EditText blankSizeInput;

    /**
     * Shares the given text through a chooser, targeting WhatsApp or WhatsApp Business when installed.
     * @param text text to share
     */
    public void shareToWhatsApp(String text) {
        PackageManager packageManager = getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // WhatsApp is checked before WhatsApp Business. If neither check passes, no package is
            // set and the chooser lists any app that accepts plain text.
            if (AdManager.isPackageInstalled(this, "com.whatsapp")) {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leads to the "not installed" toast instead of a share.
                packageManager.getPackageInfo("com.whatsapp", 0);
                waIntent.setPackage("com.whatsapp");
            } else if (AdManager.isPackageInstalled(this, "com.whatsapp.w4b")) {
                packageManager.getPackageInfo("com.whatsapp.w4b", 0);
                waIntent.setPackage("com.whatsapp.w4b");
            }

            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser wraps the intent, so the user still confirms the target even when a
            // package is set.
            startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Whatsapp Is Not Installed In Your Device", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes only once the interstitial callback completes, because finish() is
        // called inside onNext.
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
        setContentView(R.layout.gbwhats_activity_empty_message);


        // Each ad call gets the views from this layout that it should populate, and these calls
        // run before the form is wired.
        ViewGroup containerTxt = findViewById(R.id.native_container);
        ImageView containerImg = findViewById(R.id.native_space_img);
        AdManager.getInstance(this).showNativeAd(GBWhats_EmptyMessageActivity.this, containerTxt,containerImg,1);

        ViewGroup containerBanner = findViewById(R.id.banner_container);
        AdManager.getInstance(this).showPreloadedNativeBanner(this,containerBanner);


        RelativeLayout containerBanners = findViewById(R.id.rl_anim_header);
        AdManager.getInstance(this).showHeaderAd(this,containerBanners,View.INVISIBLE);


        TextView tvTitle = findViewById(R.id.toolbartitle);
        tvTitle.setText("Send Empty Message");
        blankSizeInput = (EditText) findViewById(R.id.blank_size);
        findViewById(R.id.send_emptymsg_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Empty input is reported with its own toast before any parsing is tried.
                        if(blankSizeInput.getText().length() > 0)
                        {
                            int maxLimit;
                            try {
                                maxLimit = Integer.parseInt(blankSizeInput.getText().toString());
                            } catch (NumberFormatException e) {
                                // Too many digits for an int, or no number: out of range.
                                maxLimit = 0;
                            }

                            // Examples: "0" is rejected, "2500" passes, and "5000000000" overflows
                            // int, becomes 0 and gets the 1 to 3000 toast.
                            if(maxLimit>=1 && maxLimit<=3000)
                            {
                                // For "2500" the size is capped at 1000. For "40" it stays 40.
                                try {

                                    // At most 1000 non-breaking spaces are actually sent
                                    int size = Integer.parseInt(blankSizeInput.getText().toString())<1000? Integer.parseInt(blankSizeInput.getText().toString()):1000;
                                    String blankText = "";
                                    // Each pass appends one U+00A0, so the string length equals
                                    // size.
                                    for (int i = 0; i < size; i++) {
                                        blankText += "\u00A0";
                                    }

                                    shareToWhatsApp(blankText);
                                } catch (Exception ex) {

                                    // Any exception while building or sharing the text shows this
                                    // toast instead of ending the activity.
                                    Toast.makeText(GBWhats_EmptyMessageActivity.this, "Can't Send Empty Message", Toast.LENGTH_LONG).show();

                                }

                            }
                            else
                            {
                                Toast.makeText(GBWhats_EmptyMessageActivity.this, "Please Enter The Character Limit 1 To 3000", Toast.LENGTH_LONG).show();

                            }

                        }
                        else{

                            Toast.makeText(GBWhats_EmptyMessageActivity.this, "Please Enter Blank Character", Toast.LENGTH_LONG).show();
                        }





                    }
                });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow reuses the system back path, so it also waits for the interstitial
                // callback before finishing.
                onBackPressed();
            }
        });
    }
    }
