/*
 * Collects the media detected on one page into a video list and an image list, and routes each
 * addition by its type string.
 */
package com.tallavex.hindifunnysticker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The videos and images found on the current page. Filled from the detection threads and read on
 * the main thread, so the lists are copy-on-write.
 */
public class MediaList {
    public String title;
    public List<MediaItem> videos = new CopyOnWriteArrayList<>();
    public List<MediaItem> images = new CopyOnWriteArrayList<>();

    public List<MediaItem> getVideos() {
        return videos;
    }

    public List<MediaItem> getImages() {
        return images;
    }

    /**
     * The setter wraps a fresh copy, so later changes to the passed list do not reach this one and
     * the list stays copy-on-write.
     */
    public void setVideos(List<MediaItem> videos) {
        this.videos = new CopyOnWriteArrayList<>(videos);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addVideo(String size, String type, String link, String name, String page) {
        videos.add(new MediaItem(size, type, link, name, page));
    }

    public void addImage(String size, String type, String link, String name, String page) {
        images.add(new MediaItem(size, type, link, name, page));
    }

    /** Media of another kind (e.g. audio) goes with the videos; an image type with the images. */
    public void addMedia(String size, String type, String link, String name, String page) {
        // A type of image/png goes to images, while video/mp4, audio/mpeg or a null type go to
        // videos.
        if (type != null && type.startsWith("image")) {
            addImage(size, type, link, name, page);
        } else {
            addVideo(size, type, link, name, page);
        }
    }
}
