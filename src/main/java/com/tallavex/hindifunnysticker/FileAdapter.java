/*
 * RecyclerView adapter that shows a list of files as thumbnails loaded with Glide. Video files get
 * an overlay icon, and each thumbnail opens its file through a click listener bound to its
 * position. The context for loading is captured from the parent in onCreateViewHolder, so binding
 * relies on a holder having been created first. refresh redraws every row after the caller changes
 * the list.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {
    /**
     * Set in onCreateViewHolder from the parent view and null until then; click listeners later
     * cast it to Activity.
     */
    public Context context;
    public final List<File> files;


    public FileAdapter(List<File> files) {
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {

        // Any name containing ".mp4" counts as a video and shows the video icon.
        if (this.files.get(position).getName().contains(".mp4")) {
            Glide.with(this.context).load(this.files.get(position).toString()).placeholder(R.mipmap.ic_launcher).into(holder.thumbnail);
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        Glide.with(this.context).load(this.files.get(position).toString()).placeholder(R.mipmap.ic_launcher).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new FileClickListener(this, position));
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.gbwhats_itm_rec_img, parent, false));
    }
}
