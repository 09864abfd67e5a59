// Stand-in for the ads SDK's parcel writer. Format: an object header with its length, then numbered fields.
package com.tallavex.hindifunnysticker;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * A field header is one int: the field id in the low 16 bits, the size in bytes in the high 16; high
 * bits 0xFFFF mean the size follows as an int. The object is a field with id OBJECT_ID.
 */
public final class ParcelWriter {
    public static final int OBJECT_ID = 0x4F45;

    /** Returns the start that finishHeader needs. */
    public static int beginHeader(Parcel dest) {
        return beginField(dest, OBJECT_ID);
    }

    public static void finishHeader(Parcel dest, int start) {
        finishField(dest, start);
    }

    public static void writeBoolean(Parcel dest, int id, boolean value) {
        dest.writeInt((4 << 16) | id);
        dest.writeInt(value ? 1 : 0);
    }

    /** A null value is left out, or written as an empty field when writeNull is set. */
    public static void writeString(Parcel dest, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNullField(dest, id, writeNull);
            return;
        }
        int start = beginField(dest, id);
        dest.writeString(value);
        finishField(dest, start);
    }

    public static void writeBundle(Parcel dest, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            writeNullField(dest, id, writeNull);
            return;
        }
        int start = beginField(dest, id);
        dest.writeBundle(value);
        finishField(dest, start);
    }

    public static void writeBinder(Parcel dest, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            writeNullField(dest, id, writeNull);
            return;
        }
        int start = beginField(dest, id);
        dest.writeStrongBinder(value);
        finishField(dest, start);
    }

    static void writeNullField(Parcel dest, int id, boolean writeNull) {
        if (writeNull) {
            dest.writeInt(id);
        }
    }

    static int beginField(Parcel dest, int id) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    static void finishField(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }
}
