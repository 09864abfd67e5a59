/*
 * Shows each StatusItem's image in a grid cell and wires the cell's download button to
 * FileDownloader.saveFile. Glide loads the image from the item's URI string, with the launcher
 * icon as a placeholder. The list is kept by reference, so the owner changes it and then calls
 * refresh to redraw.
 */
package com.tallavex.hindifunnysticker;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/** The grid of image statuses; each cell shows the image and a button that saves it. */
public class StatusImageAdapter extends RecyclerView.Adapter<StatusImageAdapter.ViewHolder> {
    public final List<StatusItem> items;

    public StatusImageAdapter(List<StatusItem> items) {
        this.items = items;
    }

    /**
     * Redraws every cell, because the adapter cannot tell which items in the shared list changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gbwhats_itm_status_img, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final StatusItem item = items.get(position);
        Glide.with(holder.itemView.getContext()).load(Uri.parse(item.uri)).placeholder(R.mipmap.ic_launcher).into(holder.thumbnail);
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read when the click happens, not when the cell is
                // bound, so a moved cell passes where it is now. The value is -1 if the item has
                // been removed.
                FileDownloader.saveFile(v.getContext(), item.uri, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView download;

        public ViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.download = view.findViewById(R.id.download);
        }
    }
}
