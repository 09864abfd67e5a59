// Stand-in for the ads SDK's parcelable base: a Parcelable with no special contents.
package com.tallavex.hindifunnysticker;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
