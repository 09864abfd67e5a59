/*
 * Works as a thread. run opens one connection to the url, reads the status, content type and
 * length, disconnects, and passes the bare content type to report, which picks one callback by
 * type. onRequestFinished runs in every case through finally, and onDetectionComplete follows it
 * when run ends normally.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Probes one resource a page loaded: asks its server for it (headers only) and, by the content
 * type, reports a video (stream playlists too), an image or other media (audio). Each report gives the
 * size in bytes (null when unknown), the kind (e.g. "mp4", "jpeg", "m3u8"), the link, the page
 * title as name, the page, whether the size is unknown (chunked), the page's host and whether it
 * is audio. Runs on its own thread; the callbacks come from that thread.
 */
public abstract class MediaSniffer extends Thread {
    public Context context;
    public String url;
    public String page;
    public String title;

    public MediaSniffer(Context context, String url, String page, String title) {
        this.context = context;
        this.url = url;
        this.page = page;
        this.title = title;
    }

    public abstract void onVideoDetected(String size, String type, String link, String name, String page,
                                         boolean chunked, String website, boolean audio);

    public abstract void onImageDetected(String size, String type, String link, String name, String page,
                                         boolean chunked, String website, boolean audio);

    public abstract void onMediaDetected(String size, String type, String link, String name, String page,
                                         boolean chunked, String website, boolean audio);

    public abstract void onRequestFinished(boolean success);

    public abstract void onDetectionComplete();

    @Override
    public void run() {
        boolean success = false;
        try {
            // Only URLs starting with http are probed; others, such as data: or blob: URIs, skip
            // the request and report success as false.
            if (url != null && url.startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Both timeouts are 10 seconds, which limits how long a slow server can hold this
                // thread.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Any status code below 400, so 2xx and 3xx, counts as success.
                success = connection.getResponseCode() < 400;
                String contentType = connection.getContentType();
                // Returns -1 when the server sends no length, as happens with chunked transfer.
                long length = connection.getContentLengthLong();
                connection.disconnect();
                if (success && contentType != null) {
                    // Drops the parameters after the semicolon and lowercases the rest: Video/MP4;
                    // codecs=x becomes video/mp4.
                    report(contentType.split(";")[0].trim().toLowerCase(), length);
                }
            }
        } catch (IOException ignored) {
        } finally {
            onRequestFinished(success);
        }
        onDetectionComplete();
    }

    private void report(String contentType, long length) {
        // An unknown length gives a null size and chunked true; a length of 1048576 gives size
        // 1048576 and chunked false.
        String size = length >= 0 ? String.valueOf(length) : null;
        boolean chunked = length < 0;
        String website = page == null ? null : Uri.parse(page).getHost();
        // kind is the subtype, so video/mp4 gives mp4.
        String kind = contentType.substring(contentType.indexOf('/') + 1);
        // Playlist types are checked first. Without this, application/vnd.apple.mpegurl would get
        // no callback and audio/mpegurl would be reported as audio; both become an m3u8 video.
        if (contentType.contains("mpegurl")) {
            onVideoDetected(size, "m3u8", url, title, page, chunked, website, false);
        } else if (contentType.startsWith("video/")) {
            onVideoDetected(size, kind, url, title, page, chunked, website, false);
        } else if (contentType.startsWith("image/")) {
            onImageDetected(size, kind, url, title, page, chunked, website, false);
        } else if (contentType.startsWith("audio/")) {
            // Only audio reaches onMediaDetected, with the audio flag set; any other type, such as
            // text/html, gets no callback.
            onMediaDetected(size, kind, url, title, page, chunked, website, true);
        }
    }
}
