/*
 * Plain holder for one detected media link. getUrl returns the link, and isM3u8 reports a stream
 * playlist judged by type or by link text.
 */
package com.tallavex.hindifunnysticker;

/** One media file found on a page: its size in bytes (or null), kind ("mp4", "m3u8", ...), link, name and page. */
public class MediaItem {
    public String size;
    public String type;
    public String link;
    public String name;
    public String page;

    public MediaItem(String size, String type, String link, String name, String page) {
        this.size = size;
        this.type = type;
        this.link = link;
        this.name = name;
        this.page = page;
    }

    public String getUrl() {
        return link;
    }

    public boolean isM3u8() {
        // Either check is enough, so an item of type video whose link contains .m3u8 still counts
        // as a playlist.
        return "m3u8".equals(type) || (link != null && link.contains(".m3u8"));
    }
}
