/*
 * Parcelable holding a title, a string list and a timestamp. writeToParcel writes them in that
 * order, and the Parcel constructor reads them back in the same order. The two orders must stay in
 * step for a round trip to work.
 */
package com.tallavex.hindifunnysticker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelableItemList implements Parcelable {

    public static final Creator<ParcelableItemList> CREATOR = new Creator<ParcelableItemList>() {
        @Override
        public ParcelableItemList createFromParcel(Parcel in) {
            return new ParcelableItemList(in);
        }

        @Override
        public ParcelableItemList[] newArray(int size) {
            return new ParcelableItemList[size];
        }
    };
    public String title;
    public List<String> items;
    /**
     * The two-argument constructor leaves this at 0 until setTimestamp is called.
     */
    public long timestamp;

    public ParcelableItemList(Parcel in) {
        title = in.readString();
        items = in.createStringArrayList();
        timestamp = in.readLong();
    }

    public ParcelableItemList(String title, List<String> items) {
        this.title = title;
        this.items = items;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(items);
        dest.writeLong(timestamp);
    }
}
