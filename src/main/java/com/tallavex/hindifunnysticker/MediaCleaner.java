/*
 * Removes repeated links from the shared media lists in place, so each link on a page shows once.
 */
package com.tallavex.hindifunnysticker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Drops media found twice (the same link) from MediaRegistry.mediaList. */
public class MediaCleaner {

    public static synchronized void clean() {
        MediaList list = MediaRegistry.mediaList;
        if (list != null) {
            removeDuplicates(list.getVideos());
            removeDuplicates(list.getImages());
        }
    }

    private static void removeDuplicates(List<MediaItem> items) {
        Set<String> links = new HashSet<>();
        List<MediaItem> twice = new ArrayList<>();
        for (MediaItem item : items) {
            // Set.add returns false for a link already seen, so the first occurrence stays and
            // later ones are collected.
            if (!links.add(item.link)) {
                twice.add(item);
            }
        }
        for (MediaItem item : twice) {
            // Removal runs after the scan. MediaItem does not override equals, so remove deletes
            // exactly the collected instance.
            items.remove(item);
        }
    }
}
