/*
 * Opens the tapped file once the ad step calls onNext. Names without ".mp4" go to the image screen
 * under the "status" extra. Other names go to the full-screen player under the "video" extra. Both
 * screens are started from the adapter's context.
 */
package com.tallavex.hindifunnysticker;

import android.content.Intent;

import com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity.GBWhats_ImageSaveAcivity;
import com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity.GBWhats_IsFullScreenActivity;

public class OpenFileCallback implements AdCallback {
    public final FileClickListener clickListener;
    public final String path;

    public OpenFileCallback(FileClickListener clickListener, String path) {
        this.clickListener = clickListener;
        this.path = path;
    }

    @Override
    public void onNext() {
        Intent intent;
        // The test is a substring match, so a name like clip.mp4.jpg also counts as video.
        if (!clickListener.adapter.files.get(clickListener.position).getName().contains(".mp4")) {
            intent = new Intent(clickListener.adapter.context, GBWhats_ImageSaveAcivity.class);
            intent.putExtra("status", this.path);
        } else {
            intent = new Intent(clickListener.adapter.context, GBWhats_IsFullScreenActivity.class);
            intent.putExtra("video", this.path);
        }
        clickListener.adapter.context.startActivity(intent);
    }
}
