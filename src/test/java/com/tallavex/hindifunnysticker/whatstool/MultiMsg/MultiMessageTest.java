/*
 * Robolectric test that the multi-message screen sends the typed text by a share intent aimed at
 * the business variant of the messaging app when only that variant is installed, and empties the
 * text field after sending.
 */
package com.tallavex.hindifunnysticker.whatstool.MultiMsg;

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

@RunWith(RobolectricTestRunner.class)
public class MultiMessageTest {

    @Test
    public void sendsToWhatsAppBusinessWhenOnlyItIsThere() {
        GBWhats_MultiPleMessageActivty a = Robolectric.buildActivity(GBWhats_MultiPleMessageActivty.class).setup().get();
        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        // Only this package is registered with the shadow package manager, so the screen can find
        // no other target.
        shadowOf(a.getPackageManager()).installPackage(business);
        EditText message = a.findViewById(R.id.editMessager);
        message.setText("hello");
        a.findViewById(R.id.send_multimsg_btn).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp.w4b", sent.getPackage());
        assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The field is emptied once the intent has been started, ready for the next message.
        assertEquals("", message.getText().toString());
    }
}
