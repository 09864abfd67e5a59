/*
 * Shows one image at full size, taking its path from the "status" intent extra, and offers delete
 * and share actions. Both display and share use a FileProvider content URI under the authority
 * "<package>.provider". getUriForFile throws IllegalArgumentException when the path lies outside
 * that provider's configured roots. Delete asks for confirmation in a dialog, then removes the
 * file and leaves through the same ad-gated back path.
 */
package com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

import java.io.File;

public class GBWhats_ImageSaveAcivity extends BaseActivity2 {

    public File imageFile;
    public ImageView imageView, deleteButton, shareButton;
    public ImageView backButton;
    public String imagePath;



    @Override
    public void onBackPressed() {
        // This screen finishes only when AdManager calls onNext on this callback.
        AdManager.getInstance(this).showInterstitialWithSecondFlag(
                this,
                new AdCallback() {
                    @Override
                    public void onNext() {
                        finish();
                        // Proceed with navigation after ad is closed
                    }
                },
                AdManager.adInterval
        );

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbwhats_activity_image_save);

        imageView = findViewById(R.id.imageview);
        deleteButton = findViewById(R.id.delete);
        shareButton = findViewById(R.id.imgShare);
        backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing extra gives null here, and new File(null) then throws NullPointerException, so
        // callers must always pass "status".
        imagePath = getIntent().getStringExtra("status");
        imageFile = new File(imagePath);
        Log.d("-----", imageFile.getAbsolutePath());
        imageView.setVisibility(View.VISIBLE);

        // The view loads the image through a content URI rather than a raw path.
        imageView.setImageURI(FileProvider.getUriForFile(GBWhats_ImageSaveAcivity.this, getApplicationContext().getPackageName() + ".provider", imageFile));

        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dialog dialog = new Dialog(GBWhats_ImageSaveAcivity.this);
                // Window features must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the dialog closes only through its cancel or okay button.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.gbwhats_delete_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The dialog is closed before the delete runs, so it doesn't linger while
                        // the screen leaves.
                        dialog.cancel();
                        boolean deleted = false;
                        try {
                            // A new File is built from the same path the screen was opened with.
                            File fdelete = new File(imagePath);
                            // File.delete() reports failure by returning false rather than
                            // throwing, so the toast below is shown only when it returns true.
                            deleted = fdelete.delete();
                            // The back flow starts whether or not the delete worked. The activity
                            // finishes only after the ad callback, so the toast below still runs
                            // first.
                            onBackPressed();
                        } catch (ArrayIndexOutOfBoundsException e) {
                        }
                        if (deleted) {
                            Toast.makeText(GBWhats_ImageSaveAcivity.this, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty VM policy replaces the default one, including its file-URI exposure
                // check.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent share = new Intent(Intent.ACTION_SEND);
                // The wildcard type lets any app that accepts shared content appear in the
                // chooser.
                share.setType("*/*");
                File fileWithinMyDir = new File(imagePath);
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(GBWhats_ImageSaveAcivity.this, getApplicationContext().getPackageName() + ".provider", fileWithinMyDir));
                startActivity(Intent.createChooser(share, "Send to..."));
            }
        });
    }

    /**
     * These three lifecycle overrides only delegate to the superclass and add no behavior.
     */
    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
