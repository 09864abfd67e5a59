/*
 * Rebuilds a BooleanBinder from a Parcel by reading tagged fields until the object's end position:
 * field 1 is the flag, field 2 is the binder, and any other id is skipped. A field that is absent
 * leaves its default, false or null.
 */
package com.tallavex.hindifunnysticker;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanBinderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        boolean flag = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int id = ParcelReader.fieldId(header);
            if (id == 1) {
                flag = ParcelReader.readBoolean(parcel, header);
            } else if (id == 2) {
                binder = ParcelReader.readBinder(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        // Runs once the loop has consumed every field up to end.
        ParcelReader.checkEnd(parcel, end);
        return new BooleanBinder(flag, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BooleanBinder[size];
    }
}
