/*
 * Writes objects into one Parcel and reads them back through their creators: a BundleParcelable
 * through writeToParcel and CREATOR, and an object framed with ParcelWriter and read by
 * BooleanBinderCreator. Each test rewinds with setDataPosition(0) before reading.
 */
package com.tallavex.hindifunnysticker;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BundleParcelable and BooleanBinderCreator share one parcel format. */
@RunWith(RobolectricTestRunner.class)
public class BundleParcelableTest {
    final Parcel parcel = Parcel.obtain();

    @Test
    public void aBundleParcelableReadsBackThroughItsCreator() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        new BundleParcelable("name", extras).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BundleParcelable back = BundleParcelable.CREATOR.createFromParcel(parcel);
        assertEquals("name", back.name);
        assertEquals("v", back.extras.getString("k"));
    }

    @Test
    public void flagAndBinderReadBackAsABooleanBinderPastAnUnknownField() {
        Binder binder = new Binder();
        // start is the position just after the object's length int, which finishHeader fills in;
        // the last test overwrites that int at start - 4.
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, true);
        // Field 7 is unknown to the creator and must be skipped by its written size, so the binder
        // in field 2 is still found.
        ParcelWriter.writeString(parcel, 7, "unknown", false);
        ParcelWriter.writeBinder(parcel, 2, binder, false);
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        BooleanBinder back = (BooleanBinder) new BooleanBinderCreator().createFromParcel(parcel);
        assertTrue(back.flag);
        assertSame(binder, back.binder);
    }

    @Test(expected = BadParcelableException.class)
    public void aFieldReadPastTheObjectsEndIsRefused() {
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, true);
        ParcelWriter.finishHeader(parcel, start);
        // Rewrites the stored length in place, so the boolean field runs past the object's end and
        // the creator must refuse it.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(4); // the length covers the field's header only
        parcel.setDataPosition(0);
        new BooleanBinderCreator().createFromParcel(parcel);
    }
}
