/*
 * Shows a dialog that lists the videos or images in the shared media registry, and downloads the
 * tapped item on a background thread. The media type travels in the fragment arguments.
 * onCreateView snapshots the matching list into items, and a row position indexes that snapshot
 * directly. Each download reports success or failure with a toast posted to the main thread.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos or the images found on the page (MediaRegistry.mediaList); a tap downloads that
 * one into StoragePaths.VIDEO_DIR or IMAGE_DIR.
 */
public class MediaDownloadFragment extends DialogFragment {
    public MediaType mediaType;
    public List<MediaItem> items;

    /** For the system, when it recreates the screen: the media type comes back in the arguments. */
    public MediaDownloadFragment() {
    }

    /**
     * The type goes into the arguments because the system rebuilds the fragment through the empty
     * constructor and keeps only the arguments.
     */
    public MediaDownloadFragment(MediaType mediaType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("mediaType", mediaType);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gbwhats_fragment_media_download, container, false);
        mediaType = (MediaType) requireArguments().getSerializable("mediaType");
        boolean videos = mediaType == MediaType.VIDEO;
        // Copying the list fixes the row order, so detection threads that add to the registry
        // later cannot shift positions under the list view.
        items = new ArrayList<>(videos ? MediaRegistry.mediaList.getVideos() : MediaRegistry.mediaList.getImages());
        ((TextView) view.findViewById(R.id.media_title)).setText(videos ? R.string.dl_videos : R.string.dl_images);
        List<String> labels = new ArrayList<>();
        for (MediaItem item : items) {
            // size must be null or a decimal byte count; 1536000 is shown as about 1.5 MB. A null
            // size adds no suffix.
            String size = item.size == null ? "" : " (" + Formatter.formatShortFileSize(getContext(), Long.parseLong(item.size)) + ")";
            labels.add(item.name + size + "\n" + item.link);
        }
        ListView list = view.findViewById(R.id.media_list);
        // The empty view replaces the list when the page had no media of this type.
        list.setEmptyView(view.findViewById(R.id.media_empty));
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                download(items.get(position));
            }
        });
        return view;
    }

    public void download(final MediaItem item) {
        // The application context outlives the dialog, so the worker thread can still show a toast
        // after the dialog is dismissed.
        final Context context = getContext().getApplicationContext();
        final boolean video = mediaType == MediaType.VIDEO;
        String name = Uri.parse(item.link).getLastPathSegment();
        // A link whose last segment has no dot, for example one ending in /watch, gets a generated
        // name such as video_<millis>.mp4.
        if (name == null || !name.contains(".")) {
            name = (video ? "video_" : "image_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg");
        }
        final File file = new File(video ? StoragePaths.VIDEO_DIR : StoragePaths.IMAGE_DIR, name);
        Toast.makeText(context, R.string.dl_download_started, Toast.LENGTH_SHORT).show();
        new Thread() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(item.link).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    done = true;
                } catch (Exception e) {
                    // Any failure deletes the partial file, so no truncated download stays behind.
                    file.delete();
                }
                final String message = context.getString(done ? R.string.dl_download_done : R.string.dl_download_failed, file.getName());
                // Toasts must be shown on the main looper. The worker thread only builds the text,
                // putting the file name into the done or failed string.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }.start();
    }
}
