/*
 * Shares one media list through a static field that code may replace.
 */
package com.tallavex.hindifunnysticker;

/** Holds the media found on the page the browser shows; replaced on each page start. */
public class MediaRegistry {
    public static MediaList mediaList = new MediaList();
}
