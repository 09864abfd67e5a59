/*
 * Holds one listed app's name, icon URL and link, exposed through plain getters.
 */
package com.tallavex.hindifunnysticker;

/** One row of the more-apps screen. link is a web URL (contains "http") or a package name. */
public class MoreAppItem {
    public String name, iconUrl, link;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
