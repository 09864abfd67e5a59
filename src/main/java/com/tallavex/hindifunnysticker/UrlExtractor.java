/*
 * Collects every match of the platform's WEB_URL pattern in the text, in order of appearance and
 * with duplicates kept; no match gives an empty list.
 */
package com.tallavex.hindifunnysticker;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/** Finds the web addresses in a text, e.g. one shared from another app. */
public class UrlExtractor {

    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
