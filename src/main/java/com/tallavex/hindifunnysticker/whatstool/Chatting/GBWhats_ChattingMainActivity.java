/*
 * Takes text typed into an input field and sends it as plain text to a messaging app through
 * ACTION_SEND. On a send click, empty input shows a prompt toast. Otherwise the intent is aimed at
 * the first of two hard-coded packages that is installed, the consumer package being checked
 * before the business one, and the input is cleared once the activity is started. If neither
 * package is installed, a toast says so and the text is kept. Both the system back press and the
 * toolbar back icon go through an interstitial ad callback that finishes the screen.
 */
package com.tallavex.hindifunnysticker.whatstool.Chatting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.BaseActivity2;

public class GBWhats_ChattingMainActivity extends BaseActivity2 {

    public EditText messageInput;
    public ImageView sendButton;
    /**
     * Holds the text read on the latest send click.
     */
    public String typedMessage = "";
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // The screen closes only when the ad callback fires onNext, not on the press itself.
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

        setContentView(R.layout.gbwhats_activity_chatting_main);
        AdManager.getInstance(this).showNativeAd(this, (ViewGroup) this.findViewById(R.id.native_container), (ImageView) this.findViewById(R.id.native_space_img), 1);
        AdManager.getInstance(this).showPreloadedNativeBanner(this, (ViewGroup) this.findViewById(R.id.banner_container));
        AdManager.getInstance(this);
        AdManager.showHeaderAd(this, this.findViewById(R.id.rl_anim_header), View.INVISIBLE);
        TextView txt_toolbar = this.findViewById(R.id.toolbartitle);
        txt_toolbar.setText("Message");

        messageInput = (EditText) findViewById(R.id.getmsg);
        sendButton = (ImageView) findViewById(R.id.sendmsgg);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                typedMessage = messageInput.getText().toString();
                // Only a zero-length string counts as empty, so input of only spaces is still
                // sent.
                if (!typedMessage.isEmpty()) {

                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    // Reads the field again instead of using typedMessage, which holds the same
                    // text at this point.
                    i.putExtra(Intent.EXTRA_TEXT, messageInput.getText()
                            .toString());
                    i.setType("text/plain");

                    if (AdManager.isPackageInstalled(GBWhats_ChattingMainActivity.this, "com.whatsapp")) {
                        // Setting the package makes the intent go straight to that app without a
                        // chooser.
                        i.setPackage("com.whatsapp");
                        startActivity(i);
                        // Cleared only after startActivity returns, so the text stays in place if
                        // starting the activity throws.
                        messageInput.setText("");
                    } else if (AdManager.isPackageInstalled(GBWhats_ChattingMainActivity.this, "com.whatsapp.w4b")) {
                        i.setPackage("com.whatsapp.w4b");
                        startActivity(i);
                        messageInput.setText("");
                    } else {
                        Toast.makeText(GBWhats_ChattingMainActivity.this, "Whatsapp Is Not Installed In Your Device", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GBWhats_ChattingMainActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }
}
