/*
 * Binds downloaded files into grid cells with Glide thumbnails, and hands taps back to the owner
 * through an ItemClickListener with the cell's current position.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/** Downloaded files as grid cells: a thumbnail, with a play mark when type is "video". */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MediaHolder> {
    public List<File> files;
    public Context context;
    public String type;
    public ItemClickListener listener;

    /**
     * Receives the tapped view and its adapter position, which indexes the files list passed to
     * the constructor.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public MediaGridAdapter(List<File> files, Context context, String type, ItemClickListener listener) {
        this.files = files;
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaHolder(LayoutInflater.from(context).inflate(R.layout.gbwhats_item_media_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final MediaHolder holder, int position) {
        Glide.with(context).load(files.get(position)).into(holder.thumbnail);
        // Visibility is set on every bind because a recycled cell may still carry its previous
        // setting.
        holder.playMark.setVisibility("video".equals(type) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after inserts or removals. It is NO_POSITION (-1) while the cell
                // is being removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class MediaHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playMark;

        public MediaHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.media_thumbnail);
            playMark = view.findViewById(R.id.media_play);
        }
    }
}
