/*
 * Robolectric test of the number-search screen: the country picker gives the dialing code and the
 * field the rest of the number. The send button refuses a too-short number with a toast and starts
 * nothing. Given a full number, it opens the messaging app's send link.
 */
package com.tallavex.hindifunnysticker.whatstool.Search;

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
public class SearchTest {

    @Test
    public void opensTheWhatsAppSendLinkForTheNumber() {
        GBWhats_SearchMainActivity a = Robolectric.buildActivity(GBWhats_SearchMainActivity.class).setup().get();
        PackageInfo wa = new PackageInfo();
        wa.packageName = "com.whatsapp";
        shadowOf(a.getPackageManager()).installPackage(wa);
        // 91 is the code the screen puts after "+" in front of the number; with it, nine digits
        // are refused here and ten are accepted.
        a.countryCodePicker.setCountryForPhoneCode(91);
        EditText number = a.findViewById(R.id.ed_Num);
        number.setText("987654321");
        a.findViewById(R.id.i_Send).performClick();
        assertEquals("Please Enter Proper Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        number.setText("9876543210");
        a.findViewById(R.id.i_Send).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.whatsapp", view.getPackage());
        // Traced: "+" and 91 and "9876543210" give the phone parameter +919876543210, and the view
        // intent is aimed at the installed messaging package.
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210", view.getDataString());
    }
}
