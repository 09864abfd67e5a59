/*
 * Carries one pack between screens as a Parcelable. writeToParcel writes identifier and then name,
 * and CREATOR reads them back in that order into a new pack. After a trip through a parcel,
 * publisher, trayImageFile and stickers are therefore null.
 */
package com.tallavex.hindifunnysticker;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A sticker pack shipped in assets: its identifier is also the name of the assets folder that holds
 * its images. Only identifier and name are parcelled; the stickers are loaded later. Publisher and
 * tray image are for WhatsApp's provider.
 */
public class StickerPack implements Parcelable {

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            // The two reads must stay in the order that writeToParcel writes them, or identifier
            // and name swap.
            return new StickerPack(in.readString(), in.readString());
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    /**
     * This stays null until setStickers is called; the list adapter shows no previews while it is
     * null.
     */
    public List<Bitmap> stickers;

    public StickerPack(String identifier, String name) {
        this.identifier = identifier;
        this.name = name;
    }

    public void setStickers(List<Bitmap> stickers) {
        this.stickers = stickers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
    }
}
