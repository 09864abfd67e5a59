/*
 * Caches the two image views of one grid cell, so an adapter can bind a thumbnail and toggle the
 * video icon without repeated view lookups.
 */
package com.tallavex.hindifunnysticker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A grid cell of gbwhats_itm_rec_img: the thumbnail and the play icon shown over videos. */
public class FileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView videoIcon;

    public FileViewHolder(View view) {
        super(view);
        this.thumbnail = view.findViewById(R.id.thumbnail);
        this.videoIcon = view.findViewById(R.id.videoIcon);
    }
}
