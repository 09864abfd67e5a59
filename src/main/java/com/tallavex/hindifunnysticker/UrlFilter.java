/*
 * Blocks a URL when any entry of the string array resource occurs anywhere in it as a plain
 * substring, including the path and query.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;

/** Sites whose media the browser must not look for (R.array.dl_blocked_sites). */
public class UrlFilter {

    public static boolean isBlocked(Context context, String url) {
        for (String site : context.getResources().getStringArray(R.array.dl_blocked_sites)) {
            if (url.contains(site)) {
                return true;
            }
        }
        return false;
    }
}
