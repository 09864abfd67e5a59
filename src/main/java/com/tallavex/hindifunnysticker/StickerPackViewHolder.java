/*
 * Looks up the title view and the preview container once for each row view, so every bind reuses
 * them. Both ids must exist in the row layout, or the fields are null.
 */
package com.tallavex.hindifunnysticker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class StickerPackViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout imageRow;

    public StickerPackViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        imageRow = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
    }
}
