/*
 * Shows one string per row in the shared gbwhats_item_text layout. submitStyles swaps in a whole
 * new list and redraws it. The nested Holder is also used by StickerAdapter.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** One selectable row per styled text. */
public class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.Holder> {

    public Context context;
    /**
     * The list starts empty rather than null, so the count is 0 before the first submit.
     */
    public List<String> styles = new ArrayList<>();

    public TextStyleAdapter(Context context) {
        this.context = context;
    }

    public void submitStyles(List<String> styles) {
        // The list is kept by reference, so later edits to it show only after another notify call.
        this.styles = styles;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.gbwhats_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(styles.get(position));
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView text;

        public Holder(View view) {
            super(view);
            text = view.findViewById(R.id.item_text);
        }
    }
}
