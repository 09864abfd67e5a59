/*
 * Lists EmotionItem texts in rows that reuse TextStyleAdapter's Holder and item layout, so the two
 * lists look the same and share one view-holder type. Only each item's text is shown, and no click
 * handling is set here.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** One selectable row per emoticon text. */
public class StickerAdapter extends RecyclerView.Adapter<TextStyleAdapter.Holder> {

    /**
     * The list is held by reference, so changes to it show only after a notify call.
     */
    public List<EmotionItem> items;
    public Context context;

    public StickerAdapter(List<EmotionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public TextStyleAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextStyleAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.gbwhats_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(TextStyleAdapter.Holder holder, int position) {
        holder.text.setText(items.get(position).text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
