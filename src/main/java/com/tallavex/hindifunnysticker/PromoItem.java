/*
 * Holds one house promo's text and image fields as public strings, each also readable through a
 * getter that returns it unchanged. Nothing here checks the formats that the class comment asks
 * for, so whoever fills the fields must supply them.
 */
package com.tallavex.hindifunnysticker;

/**
 * A house promo shown when no real ad fills. link is a web URL (contains "http") or a package
 * name; rating must be a float string such as "4.5"; name may hold "Name/Subtitle".
 */
public class PromoItem {
    public String name, description, iconUrl, bannerUrl, rating, downloads, link;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getRating() {
        return rating;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getLink() {
        return link;
    }
}
