/*
 * Fills the fake-profile form and supplies a picture through a simulated ACTION_GET_CONTENT
 * result. It then checks that GBWhats_ProfileShowActivity, built from the intent the create button
 * starts, shows the typed values. The picture URI is read back from a static field on the form
 * activity, so it outlives the form instance.
 */
package com.tallavex.hindifunnysticker.whatstool.Fakeprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;

import com.tallavex.hindifunnysticker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FakeProfileTest {

    @Test
    public void theFormsValuesAppearOnTheProfile() {
        GBWhats_FakeProfileActivity form = Robolectric.buildActivity(GBWhats_FakeProfileActivity.class).setup().get();
        // fields and values are parallel arrays, matched by index.
        int[] fields = {R.id.ed_name, R.id.ed_lastseen, R.id.ed_status, R.id.ed_statusdate, R.id.ed_number};
        String[] values = {"Asha", "online", "Busy", "Today", "9876543210"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.iv_pick).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://pictures/1");
        // Registering an empty stream lets the content resolver open the URI, so the form can
        // accept it without real image data.
        shadowOf(form.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[0]));
        // Delivers the picker's answer to the form as if the user had chosen this URI.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        form.findViewById(R.id.btn_create).performClick();

        Intent next = shadowOf(form).getNextStartedActivity();
        GBWhats_ProfileShowActivity profile = Robolectric.buildActivity(GBWhats_ProfileShowActivity.class, next).setup().get();
        int[] shown = {R.id.name, R.id.online, R.id.status, R.id.statusdate, R.id.number};
        // The number is expected to gain a "+91 " prefix on the profile, while the other values
        // pass through unchanged.
        String[] expected = {"Asha", "online", "Busy", "Today", "+91 9876543210"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(expected[i], ((TextView) profile.findViewById(shown[i])).getText().toString());
        }
        assertEquals(picture, GBWhats_FakeProfileActivity.profileImageUri);
    }
}
