/*
 * Robolectric tests for the text-style screens. Typing fills a list with styled forms of the
 * input. The clear button trims the input or empties it. The style screen and the decorative
 * screen hand the current text to each other by intent, and each finishes as it starts the other.
 */
package com.tallavex.hindifunnysticker.whatstool.TextMagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TxtMagicTest {

    /**
     * Measuring and laying out by hand turns adapter rows into child views; i is a child index, so
     * only rows that fit in 1000 by 2000 can be read.
     */
    static String row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    @Test
    public void listsStyledTextDeletesAndClears() {
        GBWhats_TxtMagicActivity a = Robolectric.buildActivity(GBWhats_TxtMagicActivity.class).setup().get();
        EditText input = a.findViewById(R.id.csf_ed_ff);
        RecyclerView list = a.findViewById(R.id.csf_rec_v_f);
        input.setText("abc");
        // "abc" gives twelve styled rows, and no row shown may equal the plain input.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("\uD835\uDC1A\uD835\uDC1B\uD835\uDC1C", row(list, 0)); // bold
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(row(list, i).equals("abc"));
        }
        // A click removes the last character, "abc" to "ab"; a long click empties the field, after
        // which the list styles its placeholder text.
        a.findViewById(R.id.csf_cls_btn).performClick();
        assertEquals("ab", input.getText().toString());
        a.findViewById(R.id.csf_cls_btn).performLongClick();
        assertEquals("", input.getText().toString());
        assertEquals("\uD835\uDC12", row(list, 0).substring(0, 2)); // the placeholder "Style Text"
    }

    @Test
    public void decorativeScreenTakesTheTextAndHandsItBack() {
        GBWhats_TxtMagicActivity magic = Robolectric.buildActivity(GBWhats_TxtMagicActivity.class).setup().get();
        ((EditText) magic.findViewById(R.id.csf_ed_ff)).setText("abc");
        magic.findViewById(R.id.decorative_text).performClick();
        Intent next = shadowOf(magic).getNextStartedActivity();
        // The style screen finishes as it hands the text over.
        assertTrue(magic.isFinishing());

        GBWhats_TxtDecorativeActivity deco = Robolectric.buildActivity(GBWhats_TxtDecorativeActivity.class, next).setup().get();
        // The decorative screen's first row wraps the received text in a fixed frame of symbols.
        assertEquals("★彡 abc 彡★", row((RecyclerView) deco.findViewById(R.id.csf_rec_v_f), 0));
        ((EditText) deco.findViewById(R.id.csf_ed_ff)).setText("xyz");
        // The same button here leads back, carrying the newly typed "xyz" to a fresh style screen.
        deco.findViewById(R.id.decorative_text).performClick();
        next = shadowOf(deco).getNextStartedActivity();

        magic = Robolectric.buildActivity(GBWhats_TxtMagicActivity.class, next).setup().get();
        assertEquals("xyz", ((EditText) magic.findViewById(R.id.csf_ed_ff)).getText().toString());
    }
}
