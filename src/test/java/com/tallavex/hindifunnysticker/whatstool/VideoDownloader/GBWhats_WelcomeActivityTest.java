/*
 * Robolectric test for the five-page welcome pager. Each next click advances one page up to the
 * last, where next hides, got-it shows, and the last dot takes the last colour of
 * array_dot_active. Skip on the last page is expected to land on page 3. One more next and then
 * got-it finish the activity.
 */
package com.tallavex.hindifunnysticker.whatstool.VideoDownloader;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tallavex.hindifunnysticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GBWhats_WelcomeActivityTest {

    @Test
    public void slidesPageForwardAndBackThenGotItCloses() {
        GBWhats_WelcomeActivity a = Robolectric.buildActivity(GBWhats_WelcomeActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        LinearLayout dots = a.findViewById(R.id.layoutDots);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        // Four clicks move from page 0 to page 4, checking the index after each.
        for (int i = 1; i <= 4; i++) {
            a.findViewById(R.id.btn_next).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.gotIt).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_next).getVisibility());
        int[] active = a.getResources().getIntArray(R.array.array_dot_active);
        // Dot i is expected to use active colour i, so dot 4 pairs with active[4].
        assertEquals(active[4], ((TextView) dots.getChildAt(4)).getCurrentTextColor());

        a.findViewById(R.id.btn_skip).performClick();
        assertEquals(3, pager.getCurrentItem());
        a.findViewById(R.id.btn_next).performClick();
        a.findViewById(R.id.gotIt).performClick();
        assertTrue(a.isFinishing());
    }
}
