/*
 * Handles a thumbnail tap by reading the file path at the stored position and asking the ad
 * manager to show an interstitial, with an OpenFileCallback to open the file afterward.
 */
package com.tallavex.hindifunnysticker;

import android.app.Activity;
import android.view.View;

public class FileClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;

    public FileClickListener(FileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String path = adapter.files.get(position).getPath();
        AdManager.getInstance((Activity) adapter.context).showInterstitialAd((Activity) adapter.context, new OpenFileCallback(this, path), AdManager.adInterval);
    }
}
