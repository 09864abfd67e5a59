/*
 * Decides whether a URL points at a listed ad host, and saves that host set with Java
 * serialization into the app's private files directory.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The ad hosts the browser refuses to load. A request is blocked when its host, or a domain above
 * it, is in the set. Kept in the app's files as ad_filters.dat.
 */
public class AdFilter implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Entries are base domains; shouldBlock also matches any subdomain of them, so only the base
     * domain needs listing.
     */
    public HashSet<String> adHosts = new HashSet<>(Arrays.asList(
            "doubleclick.net", "googlesyndication.com", "googleadservices.com", "adservice.google.com",
            "adnxs.com", "advertising.com", "adcolony.com", "popads.net", "popcash.net",
            "propellerads.com", "exoclick.com", "adsterra.com", "taboola.com", "outbrain.com",
            "criteo.com", "pubmatic.com", "rubiconproject.com", "openx.net", "moatads.com",
            "amazon-adsystem.com", "bannersnack.com", "mgid.com", "revcontent.com", "zedo.com"));

    public boolean shouldBlock(String url) {
        String host = Uri.parse(url).getHost();
        // Walks the host from most to least specific by dropping the leftmost label on each pass:
        // ads.g.doubleclick.net, then g.doubleclick.net, then doubleclick.net, which matches. A
        // single-label host, or a URL with no host, never matches.
        while (host != null && host.contains(".")) {
            if (adHosts.contains(host)) {
                return true;
            }
            host = host.substring(host.indexOf('.') + 1);
        }
        return false;
    }

    public synchronized void save(Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), "ad_filters.dat")))) {
            out.writeObject(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
