/*
 * Parcelable pairing a name with a Bundle. writeToParcel places two fields between beginHeader and
 * finishHeader: the name as field 1 and the bundle as field 2, each with false as the last flag.
 * Reading goes through BundleParcelableCreator.
 */
package com.tallavex.hindifunnysticker;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends AbstractParcelable {

    public static final Parcelable.Creator<BundleParcelable> CREATOR = new BundleParcelableCreator();
    public final String name;
    public final Bundle extras;

    public BundleParcelable(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeString(dest, 1, this.name, false);
        ParcelWriter.writeBundle(dest, 2, this.extras, false);
        ParcelWriter.finishHeader(dest, headerStart);
    }
}
