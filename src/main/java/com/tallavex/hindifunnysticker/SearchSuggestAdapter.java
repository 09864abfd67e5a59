/*
 * Fills an autocomplete list from a remote suggestion service. The filter runs on a background
 * thread: it requests suggestUrl plus the URL-encoded text, reads the whole body and takes the
 * second element of the JSON array as the suggestions. publishResults then replaces the adapter's
 * items on the main thread. Any failure, and null or empty text, gives an empty list.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the search bar: the typed text is sent to suggestUrl, which answers
 * ["text", ["suggestion", ...]].
 */
public class SearchSuggestAdapter extends ArrayAdapter<String> {
    /**
     * This is public and mutable, so it can point at another service that answers in the same
     * array shape; the encoded text is appended straight after the final '='.
     */
    public static String suggestUrl = "https://suggestqueries.google.com/complete/search?client=firefox&q=";

    public SearchSuggestAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults results = new FilterResults();
                List<String> found = new ArrayList<>();
                // Null or empty text skips the request, so clearing the field empties the list.
                if (text != null && text.length() > 0) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(suggestUrl + URLEncoder.encode(text.toString(), "UTF-8")).openConnection();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        try (InputStream in = connection.getInputStream()) {
                            byte[] buffer = new byte[4096];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                body.write(buffer, 0, n);
                            }
                        }
                        // For the text "hi", a body of ["hi",["hi there","hindi"]] yields those
                        // two strings. A body of any other shape throws here, and the list stays
                        // empty.
                        JSONArray suggestions = new JSONArray(body.toString("UTF-8")).getJSONArray(1);
                        for (int i = 0; i < suggestions.length(); i++) {
                            found.add(suggestions.getString(i));
                        }
                    } catch (Exception ignored) {
                    }
                }
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence text, FilterResults results) {
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
