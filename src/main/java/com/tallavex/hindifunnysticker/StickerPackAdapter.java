/*
 * Binds StickerPack entries to rows that show the pack's name and a run of preview images built
 * from its decoded bitmaps, and passes taps on a row to the listener. The layout owner calls
 * setColumnCount, which redraws only when the count actually changes.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per sticker pack: its name and its stickers. View type 0 is a pack in one of two grid
 * columns, 1 a pack spanning the whole row, by the column count that fits the width.
 */
public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {

    public interface StickerPackClickListener {
        void onStickerPackClicked(StickerPack pack);
    }

    public Context context;
    public List<StickerPack> stickerPacks;
    public StickerPackClickListener clickListener;
    /**
     * Starts at 2, so rows have view type 0 until a different count is set.
     */
    public int columnCount = 2;

    public StickerPackAdapter(Context context, List<StickerPack> stickerPacks, StickerPackClickListener clickListener) {
        this.context = context;
        this.stickerPacks = stickerPacks;
        this.clickListener = clickListener;
    }

    public void setColumnCount(int columnCount) {
        if (this.columnCount != columnCount) {
            this.columnCount = columnCount;
            // Every row's view type depends on the count, so all rows are rebound.
            notifyDataSetChanged();
        }
    }

    public void setStickerPackList(List<StickerPack> stickerPacks) {
        // Nothing is notified here, so the caller must call a notify method for the new list to
        // show.
        this.stickerPacks = stickerPacks;
    }

    @Override
    public int getItemViewType(int position) {
        // Both types inflate the same layout, so the type only keeps holders from being reused
        // across column counts.
        return columnCount == 2 ? 0 : 1;
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerPackViewHolder(LayoutInflater.from(context).inflate(R.layout.sticker_packs_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder holder, int position) {
        StickerPack pack = stickerPacks.get(position);
        holder.titleView.setText(pack.name);
        // Removes the previews left over from the pack this recycled row showed before.
        holder.imageRow.removeAllViews();
        if (pack.stickers != null) {
            // Each preview is a square of this size; a pack with 3 stickers gets three ImageViews.
            int size = context.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
            for (Bitmap sticker : pack.stickers) {
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(sticker);
                holder.imageRow.addView(imageView, new LinearLayout.LayoutParams(size, size));
            }
        }
        holder.itemView.setOnClickListener(v -> clickListener.onStickerPackClicked(pack));
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }
}
