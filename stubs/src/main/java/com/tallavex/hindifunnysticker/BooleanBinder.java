// Stand-in for the ads SDK's flag-and-binder parcelable: field 1 the flag, field 2 the binder.
package com.tallavex.hindifunnysticker;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanBinder extends AbstractParcelable {
    public static final Parcelable.Creator CREATOR = new BooleanBinderCreator();
    public final boolean flag;
    public final IBinder binder;

    public BooleanBinder(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeBoolean(dest, 1, flag);
        ParcelWriter.writeBinder(dest, 2, binder, false);
        ParcelWriter.finishHeader(dest, start);
    }
}
