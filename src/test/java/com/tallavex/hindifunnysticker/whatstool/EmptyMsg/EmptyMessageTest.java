/*
 * Tests the blank-message screen. A count typed into the size field becomes that many no-break
 * spaces sent to WhatsApp. Counts outside 1 to 3000, including ones too long to parse as an int,
 * get a range toast instead.
 */
package com.tallavex.hindifunnysticker.whatstool.EmptyMsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.tallavex.hindifunnysticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmptyMessageTest {

    @Test
    public void sendsNoBreakSpacesToWhatsApp() {
        GBWhats_EmptyMessageActivity a = Robolectric.buildActivity(GBWhats_EmptyMessageActivity.class).setup().get();
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        shadowOf(a.getPackageManager()).installPackage(wa);
        EditText size = a.findViewById(R.id.blank_size);
        size.setText("5");
        a.findViewById(R.id.send_emptymsg_btn).performClick();
        // The started intent carries the ACTION_SEND inside it under EXTRA_INTENT, so the test
        // unwraps it first.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("\u00A0\u00A0\u00A0\u00A0\u00A0", send.getStringExtra(Intent.EXTRA_TEXT));

        // 3001 is one past the upper limit of the allowed range.
        size.setText("3001");
        a.findViewById(R.id.send_emptymsg_btn).performClick();
        assertEquals("Please Enter The Character Limit 1 To 3000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCountTooLongForAnIntShowsTheRange() {
        GBWhats_EmptyMessageActivity a = Robolectric.buildActivity(GBWhats_EmptyMessageActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.blank_size)).setText("99999999999");
        // Eleven digits exceed Integer.MAX_VALUE (2147483647), so parsing as an int fails; the
        // test expects the range toast rather than a crash.
        a.findViewById(R.id.send_emptymsg_btn).performClick();
        assertEquals("Please Enter The Character Limit 1 To 3000", ShadowToast.getTextOfLatestToast());
    }
}
