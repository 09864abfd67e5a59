/*
 * Pairs a site's display name and start URL with a drawable resource id for its icon.
 */
package com.tallavex.hindifunnysticker;

/** A site shortcut on the video downloader's home screen. */
public class SocialSite {
    public String name;
    public String url;
    public int icon;

    public SocialSite(String name, String url, int icon) {
        this.name = name;
        this.url = url;
        this.icon = icon;
    }
}
