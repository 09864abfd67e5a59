/*
 * Binds caption strings into the item_text view of the gbwhats_item_text row layout.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class CaptionsAdapter extends ArrayAdapter<String> {

    public CaptionsAdapter(Context context, ArrayList<String> captions) {
        super(context, R.layout.gbwhats_item_text, R.id.item_text, captions);
    }
}
