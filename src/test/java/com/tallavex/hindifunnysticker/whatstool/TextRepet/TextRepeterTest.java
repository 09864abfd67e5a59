/*
 * Robolectric tests of the text repeater. Generate joins copies of the message as many times as
 * the count field says, and share sends the result to the installed messaging package. Counts that
 * are empty or outside the accepted range each give their own toast, and sharing before any text
 * was generated gives another.
 */
package com.tallavex.hindifunnysticker.whatstool.TextRepet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextRepeterTest {

    @Test
    public void repeatsTheTextAndSharesItToWhatsApp() {
        GBWhats_TextRepeterActivity a = Robolectric.buildActivity(GBWhats_TextRepeterActivity.class).setup().get();
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        shadowOf(a.getPackageManager()).installPackage(wa);
        ((EditText) a.findViewById(R.id.editRepeatMessage)).setText("hi");
        ((EditText) a.findViewById(R.id.editMessageCount)).setText("3");
        // With the next-line option on, "hi" three times becomes "hi\nhi\nhi\n", with a newline
        // after every copy including the last.
        a.findViewById(R.id.addNextLine).performClick();
        a.findViewById(R.id.btnGenerate).performClick();
        assertEquals("hi\nhi\nhi\n", ((TextView) a.findViewById(R.id.txtGeneratedText)).getText().toString());

        a.findViewById(R.id.btnShare).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("hi\nhi\nhi\n", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void countsOutOfRangeGiveTheirToasts() {
        GBWhats_TextRepeterActivity a = Robolectric.buildActivity(GBWhats_TextRepeterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editRepeatMessage)).setText("hi");
        // Each pair is an entered count and the toast it must give: 0 is too low, empty is
        // missing, 201 is too high; the bounds themselves are not tested.
        String[][] cases = {{"0", "Please Enter Counter Above 1"}, {"", "Please Enter Count"}, {"201", "Please Enter Counter Below 200"}};
        for (String[] c : cases) {
            ((EditText) a.findViewById(R.id.editMessageCount)).setText(c[0]);
            a.findViewById(R.id.btnGenerate).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Every count was refused, so no text was generated and share gives its own toast.
        a.findViewById(R.id.btnShare).performClick();
        assertEquals("Please Generate Text", ShadowToast.getTextOfLatestToast());
    }
}
