/*
 * Extracts video links from page HTML with Jsoup and wraps each one as a MediaItem, tagged m3u8 or
 * video and named with the page title.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.util.JsonReader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/** Finds the videos that a page of a site in R.array.customised_searches names in its video tags. */
public class CustomSearchParser {

    /** html is the page as evaluateJavascript returns it: a JSON string, or plain HTML. */
    public static List<MediaItem> parse(Context context, String pageUrl, String html) {
        List<MediaItem> items = new ArrayList<>();
        if (html == null) {
            return items;
        }
        // A JSON-quoted result carries escape sequences. The lenient JsonReader unquotes it into
        // raw HTML, and a malformed string yields an empty list.
        if (html.startsWith("\"")) {
            try {
                JsonReader reader = new JsonReader(new StringReader(html));
                reader.setLenient(true);
                html = reader.nextString();
            } catch (IOException e) {
                return items;
            }
        }
        // Passing pageUrl as the base URI lets absUrl resolve relative src values against the
        // page. Size stays null because the HTML gives no byte count.
        Document document = Jsoup.parse(html, pageUrl);
        for (Element element : document.select("video[src], video source[src]")) {
            String link = element.absUrl("src");
            items.add(new MediaItem(null, link.contains(".m3u8") ? "m3u8" : "video", link, document.title(), pageUrl));
        }
        return items;
    }
}
