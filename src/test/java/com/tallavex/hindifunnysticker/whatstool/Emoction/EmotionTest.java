/*
 * Tests the emoticon screens. The category list passes the tapped position as an int extra under
 * an empty-string key, and GBWhats_EmotionActivity reads that key to choose which set of items its
 * RecyclerView shows.
 */
package com.tallavex.hindifunnysticker.whatstool.Emoction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.EmotionItem;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StickerAdapter;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmotionTest {

    @Test
    public void categoryThreeOpensItsNinetyNineRows() {
        GBWhats_CatEmotionActivity categories = Robolectric.buildActivity(GBWhats_CatEmotionActivity.class).setup().get();
        ListView list = categories.findViewById(R.id.listViewFacts);
        assertEquals(14, list.getAdapter().getCount());
        // Position and id are both 3, and the extra is expected to carry 3, so the position is
        // passed through unchanged.
        list.performItemClick(null, 3, 3);
        Intent next = shadowOf(categories).getNextStartedActivity();
        // The default of -1 would show up if the extra were missing or stored under another key.
        assertEquals(3, next.getIntExtra("", -1));

        GBWhats_EmotionActivity emotions = Robolectric.buildActivity(GBWhats_EmotionActivity.class, next).setup().get();
        assertEquals(99, ((RecyclerView) emotions.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void categoriesOneAndTwoShowEachIdOnce() {
        for (int category = 1; category <= 2; category++) {
            // The activity is built directly with the empty-string key, skipping the category
            // screen.
            GBWhats_EmotionActivity emotions = Robolectric.buildActivity(GBWhats_EmotionActivity.class, new Intent().putExtra("", category)).setup().get();
            StickerAdapter shown = (StickerAdapter) ((RecyclerView) emotions.findViewById(R.id.recyclerView)).getAdapter();
            Set<Integer> ids = new HashSet<>();
            // HashSet.add returns false on a repeat, so the assertion fails on the first duplicate
            // or non-positive id, and its message names the id and the category.
            for (EmotionItem item : shown.items) assertTrue(item.id + " in category " + category, item.id > 0 && ids.add(item.id));
        }
    }
}
