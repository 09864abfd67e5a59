/*
 * Opens a WhatsApp chat with a typed phone number, without saving it as a contact. The number is
 * the picker's country code with a plus followed by exactly 10 typed characters. It is sent as an
 * api.whatsapp.com/send link in a VIEW intent, aimed at WhatsApp, then WhatsApp Business, when
 * either is installed. Validation runs in order: empty input, then length, then resolution of the
 * intent. Back closes the screen through an interstitial.
 */
package com.tallavex.hindifunnysticker.whatstool.Search;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

public class GBWhats_SearchMainActivity extends BaseActivity2 {


    public CountryCodePicker countryCodePicker;


    public EditText searchInput;

    public ImageView sendButton;

    public ImageView backButton;
    /**
     * This is set only by the country-change listener; the send handler reads the picker directly,
     * so this value does not affect the number sent.
     */
    public String selectedCountryCode;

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
        setContentView(R.layout.gbwhats_activity_search_main);
        AdManager.getInstance(this).showNativeAd(
                this,
                findViewById(R.id.native_container),
                findViewById(R.id.native_space_img),
                1
        );
        AdManager.getInstance(this).showPreloadedNativeBanner(
                this,
                findViewById(R.id.banner_container)
        );
        AdManager.getInstance(this).showHeaderAd(
                this,
                findViewById(R.id.rl_anim_header),
                View.INVISIBLE
        );
        ((TextView) findViewById(R.id.toolbartitle))
                .setText("Search");


        countryCodePicker = findViewById(R.id.cc_code);

        searchInput = findViewById(R.id.ed_Num);

        sendButton = findViewById(R.id.i_Send);

        backButton = findViewById(R.id.iv_back);
        // The change listener is attached only after the picker is first clicked, so until then
        // selectedCountryCode stays null.
        countryCodePicker.setOnClickListener(view ->
        {
            countryCodePicker.setOnCountryChangeListener(() ->
                    selectedCountryCode = String.valueOf(countryCodePicker.getSelectedCountryCodeWithPlus()));
        });

        sendButton.setOnClickListener(view ->
        {
            if (!searchInput.getText().toString().isEmpty()) {
                // The length counts characters, not digits. For example, 9 or 11 characters get
                // the "Proper Number" toast.
                if (searchInput.length() == 10) {
                    // For example, picker "+91" and input "9876543210" give "+919876543210".
                    String number = countryCodePicker.getSelectedCountryCodeWithPlus() + searchInput.getText().toString();
                    PackageManager packageManager = getPackageManager();
                    Intent i = new Intent("android.intent.action.VIEW");
                    String url;
                    int build = Build.VERSION.SDK_INT;
                    try {
                        // If neither app is installed, no package is set, so the link may resolve
                        // to any handler for it, such as a browser.
                        if (AdManager.isPackageInstalled(GBWhats_SearchMainActivity.this, "com.whatsapp")) {
                            i.setPackage("com.whatsapp");
                        } else if (AdManager.isPackageInstalled(GBWhats_SearchMainActivity.this, "com.whatsapp.w4b")) {
                            i.setPackage("com.whatsapp.w4b");
                        }
                        url = "https://api.whatsapp.com/send?phone=" + number;
                        i.setData(Uri.parse(url));
                        System.out.println("VV1=" + build);
                        // A null resolution on Android 11 or later may come from package
                        // visibility rules, so the start is attempted anyway. If that start
                        // throws, the catch below shows the not-installed toast.
                        if (i.resolveActivity(packageManager) != null) {
                            startActivity(i);
                        } else {
                            if (build >= Build.VERSION_CODES.R) {
                                startActivity(i);
                                return;
                            }
                            Toast.makeText(GBWhats_SearchMainActivity.this,
                                    " WhatsApp Us Not Currently Installed On Your Phone",
                                    Toast.LENGTH_SHORT).show();
                        }
                        return;

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(GBWhats_SearchMainActivity.this,
                                " WhatsApp Us Not Currently Installed On Your Phone",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Toast.makeText(this, "Please Enter Proper Number", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "Please Enter Number", Toast.LENGTH_SHORT).show();
        });

        backButton.setOnClickListener(v -> onBackPressed());

    }


}
