/*
 * Shows a read-only profile card filled from the launching Intent's string extras ("name",
 * "lastseen", "status", "statusdate", "number"). The picture comes from a static URI held by
 * GBWhats_FakeProfileActivity rather than from the Intent. A native ad is loaded into its
 * container when the screen is created. Leaving, through either the back key or the "more" view,
 * goes through an interstitial whose callback finishes the activity. Two switch images toggle each
 * other's visibility.
 */
package com.tallavex.hindifunnysticker.whatstool.Fakeprofile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

public class GBWhats_ProfileShowActivity extends BaseActivity2 {
    public TextView nameView;
    public TextView statusView;
    public TextView statusDateView;
    public TextView numberView;
    public TextView onlineView;
    public ImageView profileImage;

    /**
     * Paired images standing for one switch's off and on states; each click listener hides the
     * clicked image and shows the other.
     */
    public ImageView switchOffImage;
    public ImageView switchOnImage;

    public String contactName;
    public String lastSeen;
    public String status;
    public String statusDate;
    public String number;

    @Override
    public void onBackPressed() {
        // Back navigation is routed through the interstitial; super.onBackPressed() is never
        // called, so the screen closes only when onNext runs finish().
        AdManager.getInstance(this).showInterstitialWithSecondFlag(this,
                new AdCallback() {
                    @Override
                    public void onNext() { finish(); }
                }, AdManager.adInterval);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_profile_show);

        // Native ad
        ViewGroup nativeContainer = findViewById(R.id.native_container);
        ImageView nativeSpaceImg  = findViewById(R.id.native_space_img);
        AdManager.getInstance(this).showNativeAd(this, nativeContainer, nativeSpaceImg, 1);

        profileImage = findViewById(R.id.iv_image);
        nameView = findViewById(R.id.name);
        statusView = findViewById(R.id.status);
        statusDateView = findViewById(R.id.statusdate);
        numberView = findViewById(R.id.number);
        onlineView = findViewById(R.id.online);
        switchOffImage = findViewById(R.id.idSwitchoff);
        switchOnImage = findViewById(R.id.idSwitchon);

        // Each extra is read once here and is not re-read later. An absent key gives null, which
        // TextView.setText shows as empty text.
        Intent intent = getIntent();
        contactName = intent.getStringExtra("name");
        lastSeen = intent.getStringExtra("lastseen");
        status = intent.getStringExtra("status");
        statusDate = intent.getStringExtra("statusdate");
        number = intent.getStringExtra("number");

        // This is shared static state, so the picture is whatever the other activity last stored.
        // A null URI falls back to the bundled default drawable.
        Uri imageUri = GBWhats_FakeProfileActivity.profileImageUri;
        if (imageUri == null) {
            profileImage.setImageResource(R.drawable.profile);
        } else {
            profileImage.setImageURI(imageUri);
        }

        nameView.setText(contactName);

        onlineView.setText(lastSeen);

        statusView.setText(status);

        statusDateView.setText(statusDate);

        // The fixed prefix is prepended to the raw extra, so "9876543210" is displayed as "+91
        // 9876543210".
        numberView.setText("+91 " + number);

        findViewById(R.id.more).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calling onBackPressed here makes this view take the same
                        // interstitial-then-finish path as the hardware back key.
                        onBackPressed();
                    }
                });

        switchOffImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOffImage.setVisibility(View.GONE);
                switchOnImage.setVisibility(View.VISIBLE);
            }
        });

        switchOnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOffImage.setVisibility(View.VISIBLE);
                switchOnImage.setVisibility(View.GONE);
            }
        });
    }
}
