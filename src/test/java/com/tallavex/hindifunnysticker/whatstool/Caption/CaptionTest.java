/*
 * Walks the caption screens from category list to sub-category to file contents: each step clicks
 * an item, takes the intent the screen started and builds the next activity from it. The test
 * relies on "Love" being at position 1, having two entries including "Sweet", and on that file
 * holding three lines.
 */
package com.tallavex.hindifunnysticker.whatstool.Caption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptionTest {

    @Test
    public void aCategoryShowsItsFilesLines() {
        GBWhats_CaptionActivity captions = Robolectric.buildActivity(GBWhats_CaptionActivity.class).setup().get();
        ListView list = captions.findViewById(R.id.listViewFacts);
        // A null view is passed with position and id 1, so the list's click handling has to work
        // from the position alone.
        list.performItemClick(null, 1, 1); // "Love"
        Intent next = shadowOf(captions).getNextStartedActivity();

        GBWhats_CategoryCaptionsActivity category = Robolectric.buildActivity(GBWhats_CategoryCaptionsActivity.class, next).setup().get();
        assertEquals("Love", ((TextView) category.findViewById(R.id.toolbartitle)).getText().toString());
        list = category.findViewById(R.id.listViewFacts);
        assertEquals(2, list.getAdapter().getCount());
        // Rows are built straight from the adapter, because an unmeasured ListView may hold no
        // child views. Clicking the "Sweet" row therefore needs a click listener on the row view
        // itself.
        for (int i = 0; i < 2; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            if (row.getText().toString().equals("Sweet")) {
                row.performClick();
            }
        }
        next = shadowOf(category).getNextStartedActivity();

        GBWhats_CaptionsByFilesActivity file = Robolectric.buildActivity(GBWhats_CaptionsByFilesActivity.class, next).setup().get();
        list = file.findViewById(R.id.listViewFacts);
        assertEquals(3, list.getAdapter().getCount());
        // Items are compared as strings, so the adapter must hold the file's lines themselves, in
        // file order.
        assertEquals("You are my favourite hello.", list.getAdapter().getItem(0));
        assertEquals("Two hearts, one beat.", list.getAdapter().getItem(2));
    }
}
