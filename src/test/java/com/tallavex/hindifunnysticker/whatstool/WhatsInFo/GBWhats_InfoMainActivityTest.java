/*
 * Robolectric tests of the info screen. Fake packages go into the shadow package manager before
 * the activity is built, and the version text is checked straight after setup. The two copy
 * buttons are then clicked, and the clipboard and the toast are read back.
 */
package com.tallavex.hindifunnysticker.whatstool.WhatsInFo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GBWhats_InfoMainActivityTest {

    /**
     * Registers a package with only its name and version name set, which is enough for it to count
     * as installed.
     */
    static void install(String packageName, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static String text(GBWhats_InfoMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWhatsAppsVersionAndCopiesTheLinks() {
        install("com.whatsapp.w4b", "2.23.9.1");
        install("com.whatsapp", "2.24.1.5");
        GBWhats_InfoMainActivity activity = Robolectric.buildActivity(GBWhats_InfoMainActivity.class).setup().get();
        assertEquals("2.24.1.5", text(activity, R.id.text));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.getlink).performClick();
        assertEquals(text(activity, R.id.link), clipboard.getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        // The second button copies its own link view's text, which replaces the first copy on the
        // clipboard.
        activity.findViewById(R.id.getlinkWB).performClick();
        assertEquals(text(activity, R.id.linkWB), clipboard.getText().toString());
    }

    @Test
    public void showsTheBusinessVersionWithoutWhatsApp() {
        install("com.whatsapp.w4b", "2.23.9.1");
        GBWhats_InfoMainActivity activity = Robolectric.buildActivity(GBWhats_InfoMainActivity.class).setup().get();
        assertEquals("2.23.9.1", text(activity, R.id.text));
    }
}
