/*
 * Shows each video StatusItem as a Glide thumbnail with the video icon made visible. A tap starts
 * GBWhats_DsFullScreenActivity with the item's URI string in "video" and its current position in
 * "pos". The list is kept by reference, so the owner edits it and then calls refresh.
 */
package com.tallavex.hindifunnysticker;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity.GBWhats_DsFullScreenActivity;

import java.util.List;

/** The grid of video statuses; tapping one plays it full screen, where it can be saved. */
public class VideoStatusAdapter extends RecyclerView.Adapter<FileViewHolder> {
    public final List<StatusItem> items;

    public VideoStatusAdapter(List<StatusItem> items) {
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gbwhats_itm_rec_img, parent, false));
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, int position) {
        final StatusItem item = items.get(position);
        // Glide takes a frame from the content URI for the thumbnail, and the launcher icon shows
        // until that frame is ready.
        Glide.with(holder.itemView.getContext()).load(Uri.parse(item.uri)).placeholder(R.mipmap.ic_launcher).into(holder.thumbnail);
        holder.videoIcon.setVisibility(View.VISIBLE);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), GBWhats_DsFullScreenActivity.class);
                // The document URI string: the player, its save and its share all take it as it is.
                intent.putExtra("video", item.uri);
                // The position is read when the click happens, so a moved cell passes where it is
                // now. The value is -1 if the item has been removed.
                intent.putExtra("pos", holder.getAdapterPosition());
                v.getContext().startActivity(intent);
            }
        });
    }
}
