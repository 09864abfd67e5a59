/*
 * Shows a list of file paths as a grid of Glide thumbnails and, on tap, starts a viewer screen
 * chosen by file extension. The caller owns the paths list and may change it in place, then call
 * refreshData so every cell rebinds.
 */
package com.tallavex.hindifunnysticker;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity.GBWhats_ImageSaveAcivity;
import com.tallavex.hindifunnysticker.whatstool.WACleaner.GBWhats_WUFullScreenActivity;

import java.util.ArrayList;

/**
 * Grid of file paths for the cleaner's list screens. A tap opens a ".mp4" in the full-screen
 * player under "video", and any other file in the image viewer under "status".
 */
public class FileGridAdapter extends RecyclerView.Adapter<FileGridAdapter.ViewHolder> {
    public Activity activity;
    public ArrayList<String> paths;
    public String id;
    public String name;

    public FileGridAdapter(Activity activity, ArrayList<String> paths, String id, String name) {
        this.activity = activity;
        // The list is kept by reference, not copied, so the caller's later changes appear after
        // refreshData.
        this.paths = paths;
        this.id = id;
        this.name = name;
    }

    public void refreshData() {
        // notifyDataSetChanged rebinds every visible cell, because the adapter is not told which
        // paths changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.gbwhats_itm_file_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind replaces the click listener, so a recycled cell always opens the path it
        // currently shows.
        final String path = paths.get(position);
        // The launcher icon is shown while Glide loads the thumbnail.
        Glide.with(activity).load(path).placeholder(R.mipmap.ic_launcher).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Only a lowercase .mp4 suffix counts as video; a path ending in .MP4 or .mkv
                // opens in the image screen.
                if (path.endsWith(".mp4")) {
                    intent = new Intent(activity, GBWhats_WUFullScreenActivity.class);
                    intent.putExtra("video", path);
                } else {
                    intent = new Intent(activity, GBWhats_ImageSaveAcivity.class);
                    intent.putExtra("status", path);
                }
                activity.startActivity(intent);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }
}
