/*
 * Shows an information screen with ads, two copyable link texts, the installed version of the
 * com.whatsapp package and an update status. onCreate sets the layout, asks AdManager for native,
 * banner and header ads, then binds the views and wires the back and copy buttons. Finally it
 * reads versionName from PackageManager, trying com.whatsapp and then com.whatsapp.w4b. Leaving
 * the screen, by system back or the back icon, goes through the interstitial flow in
 * onBackPressed.
 */
package com.tallavex.hindifunnysticker.whatstool.WhatsInFo;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

public class GBWhats_InfoMainActivity extends BaseActivity2 {
    public ImageView copyLinkButton;

    public ImageView backButton;
    public TextView linkText;
    public TextView wbLinkText;
    public ImageView copyWbLinkButton;
    public TextView updateStatusText;


    public TextView versionText;

    /**
     * versionName of the first package found; it stays null when neither package is installed.
     */
    public String appVersion;
    @Override
    public void onBackPressed() {
        // The activity closes only from onNext, so back navigation waits for the interstitial
        // flow to report completion.
        AdManager.getInstance(this).showInterstitialWithSecondFlag(this,
                new AdCallback() {
                    @Override
                    public void onNext() {
                        finish();
                    }
                }, AdManager.adInterval);
    }

    /**
     * Silences the lint check that IDs passed to findViewById exist in the inflated layout.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView( R.layout.gbwhats_activity_info_main);

        // The ad calls look up their containers with findViewById, so they must run after
        // setContentView or they would receive null views.
        AdManager.getInstance(this).showNativeAd(
                this, (ViewGroup) findViewById(R.id.native_container),
                (ImageView) findViewById(R.id.native_space_img),
                1);
        AdManager.getInstance(this).showPreloadedNativeBanner(this,
                (ViewGroup) findViewById(R.id.native_container1));

        // View.INVISIBLE is passed through to AdManager along with the header container.
        AdManager.getInstance(this).showHeaderAd(this, (RelativeLayout) findViewById(R.id.rl_anim_header), View.INVISIBLE);


        ((TextView) findViewById(R.id.toolbartitle)).setText(
                "Information");

        versionText = findViewById(R.id.text);
        backButton= findViewById(R.id.iv_back);
        copyWbLinkButton = findViewById(R.id.getlinkWB);


        // Routes the toolbar icon through onBackPressed so it gets the same
        // interstitial-then-finish path as system back.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        copyLinkButton = findViewById(R.id.getlink);
        linkText = findViewById(R.id.link);
        wbLinkText = findViewById(R.id.linkWB);
        copyLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads linkText when clicked, so whatever text the view holds at that moment is
                // copied.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(linkText.getText());
                Toast.makeText(GBWhats_InfoMainActivity.this, "Copied", Toast.LENGTH_SHORT).show();
            }
        });

        // Same copy-and-toast flow as above, but for wbLinkText.
        copyWbLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(wbLinkText.getText());
                Toast.makeText(GBWhats_InfoMainActivity.this, "Copied", Toast.LENGTH_SHORT).show();
            }
        });



        updateStatusText = findViewById(R.id.checkupdate);
        // Falls back to WhatsApp Business when WhatsApp is not installed
        try {
            appVersion = getApplicationContext().getPackageManager().getPackageInfo("com.whatsapp", 0).versionName;
            Log.d(TAG, "checkVersion" + ".DEBUG: App version: " + appVersion);

            // String concatenation turns a null versionName into the text "null" instead of
            // throwing.
            versionText.setText("" + appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            // If this lookup also fails, the exception is swallowed and versionText keeps its
            // layout text.
            try {
                appVersion = getApplicationContext().getPackageManager().getPackageInfo("com.whatsapp.w4b", 0).versionName;
                Log.d(TAG, "checkVersion" + ".DEBUG: App version: " + appVersion);


                versionText.setText("" + appVersion);
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }



            // Repeats the same two-step lookup into a local, which is used only by the status
            // check below.
            String link_version = null;
        try {
            link_version = getApplicationContext().getPackageManager().getPackageInfo("com.whatsapp", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

            try {
                link_version = getApplicationContext().getPackageManager().getPackageInfo("com.whatsapp.w4b", 0).versionName;
                Log.d(TAG, "checkVersion" + ".DEBUG: App version: " + link_version);

            } catch (PackageManager.NameNotFoundException ex) {
            }

        }

        // If either lookup found a version, the string equals itself and the status reads NA. If
        // neither did, link_version is null, so equals throws a NullPointerException. The catch
        // then leaves the status text as the layout set it.
        try{
            if (link_version.equals(link_version))
                updateStatusText.setText("NA");
            else
                updateStatusText.setText("YES");
        }catch (Exception e){
        }



}




}
