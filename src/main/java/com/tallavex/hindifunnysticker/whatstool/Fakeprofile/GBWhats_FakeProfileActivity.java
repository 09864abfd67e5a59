/*
 * Collects a name, last-seen text, status, status date and number in five fields, plus an optional
 * picture, and hands them to GBWhats_ProfileShowActivity. The text travels as string extras, while
 * the picture travels only through the static profileImageUri. That static is reset on each create
 * and set when the picker returns OK. Back goes through AdManager's interstitial and finishes in
 * its callback.
 */
package com.tallavex.hindifunnysticker.whatstool.Fakeprofile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

/** The fake profile form; GBWhats_ProfileShowActivity shows what it collects. */
public class GBWhats_FakeProfileActivity extends BaseActivity2 {

    /** The picked picture; null until one is picked on this form. */
    public static Uri profileImageUri;

    /**
     * Tapping it opens the image picker; after a pick it shows the chosen picture.
     */
    public ImageView profileImage;
    public EditText nameInput, lastSeenInput, statusInput, statusDateInput, numberInput;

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
        setContentView(R.layout.gbwhats_activity_fake_profile);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Fake Profile");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Cleared on every create so a picture from an earlier visit does not carry into a new
        // profile; the show screen sees null until a new one is picked.
        profileImageUri = null;

        profileImage = findViewById(R.id.iv_pick);
        nameInput = findViewById(R.id.ed_name);
        lastSeenInput = findViewById(R.id.ed_lastseen);
        statusInput = findViewById(R.id.ed_status);
        statusDateInput = findViewById(R.id.ed_statusdate);
        numberInput = findViewById(R.id.ed_number);

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult acts on any OK result with data, whatever the request code.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            }
        });

        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GBWhats_FakeProfileActivity.this, GBWhats_ProfileShowActivity.class);
                // Empty fields still go as empty strings, because nothing is checked before the
                // show screen opens. The keys name, lastseen, status, statusdate and number are
                // the ones the show screen has to read.
                intent.putExtra("name", nameInput.getText().toString());
                intent.putExtra("lastseen", lastSeenInput.getText().toString());
                intent.putExtra("status", statusInput.getText().toString());
                intent.putExtra("statusdate", statusDateInput.getText().toString());
                intent.putExtra("number", numberInput.getText().toString());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null intent leaves the earlier picture and URI in place.
        if (resultCode == RESULT_OK && data != null) {
            profileImageUri = data.getData();
            profileImage.setImageURI(profileImageUri);
        }
    }
}
