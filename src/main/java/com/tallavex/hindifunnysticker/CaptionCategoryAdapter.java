/*
 * Shows caption file names in a simple list. On tap it stores the chosen asset path in a static
 * field and then starts the captions-by-files screen.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.whatstool.Caption.GBWhats_CaptionActivity;
import com.tallavex.hindifunnysticker.whatstool.Caption.GBWhats_CaptionsByFilesActivity;

import java.util.ArrayList;

/**
 * Rows are the caption files of the selected category; a tap opens that file's captions.
 */
public class CaptionCategoryAdapter extends ArrayAdapter<String> {

    public CaptionCategoryAdapter(Context context, ArrayList<String> files) {
        super(context, android.R.layout.simple_list_item_1, files);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        final String file = getItem(position);
        // The .txt extension is removed only for display; the click handler still uses the full
        // file name.
        row.setText(file.replace(".txt", ""));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a path such as captions/Love/Sad.txt from the selected category index and
                // this row's file. selectedCategory must be a valid index into titles, or the
                // array lookup throws.
                GBWhats_CaptionActivity.captionFile = "captions/"
                        + CaptionCategories.titles[GBWhats_CaptionActivity.selectedCategory] + "/" + file;
                getContext().startActivity(new Intent(getContext(), GBWhats_CaptionsByFilesActivity.class));
            }
        });
        return row;
    }
}
