/*
 * Checks the direct-chat screen's send button before and after WhatsApp is installed. Before, it
 * should only show a toast. After, it should start an ACTION_SEND aimed at com.whatsapp carrying
 * the typed text, and clear the message field.
 */
package com.tallavex.hindifunnysticker.whatstool.Chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class ChattingTest {

    @Test
    public void sendsTheMessageToWhatsApp() {
        GBWhats_ChattingMainActivity a = Robolectric.buildActivity(GBWhats_ChattingMainActivity.class).setup().get();
        EditText message = a.findViewById(R.id.getmsg);
        message.setText("hello");
        a.findViewById(R.id.sendmsgg).performClick();
        assertEquals("Whatsapp Is Not Installed In Your Device", ShadowToast.getTextOfLatestToast());
        // While WhatsApp is absent, the button must start no activity at all.
        assertNull(shadowOf(a).getNextStartedActivity());

        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        // A PackageInfo carrying only the package name is enough for the screen to see WhatsApp as
        // installed; the same screen instance is tapped again.
        shadowOf(a.getPackageManager()).installPackage(wa);
        a.findViewById(R.id.sendmsgg).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("hello", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("", message.getText().toString());
    }
}
