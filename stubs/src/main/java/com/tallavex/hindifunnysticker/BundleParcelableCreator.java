// Stand-in for the ads SDK's creator of BundleParcelable: reads field 1 (name) and field 2 (extras).
package com.tallavex.hindifunnysticker;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelableCreator implements Parcelable.Creator<BundleParcelable> {
    @Override
    public BundleParcelable createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String name = null;
        Bundle extras = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int id = ParcelReader.fieldId(header);
            if (id == 1) {
                name = ParcelReader.readString(parcel, header);
            } else if (id == 2) {
                extras = ParcelReader.readBundle(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new BundleParcelable(name, extras);
    }

    @Override
    public BundleParcelable[] newArray(int size) {
        return new BundleParcelable[size];
    }
}
