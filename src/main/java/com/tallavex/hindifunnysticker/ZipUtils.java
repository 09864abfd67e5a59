package com.tallavex.hindifunnysticker;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Provides following methods
 * <ul>
 * <li>{@link #findEndOfCentralDirectory(RandomAccessFile)}</li>
 * <li>{@link #getCentralDirectoryOffset(ByteBuffer)}</li>
 * <li>{@link #getCentralDirectorySize(ByteBuffer)}</li>
 * <li>{@link #setCentralDirectoryOffset(ByteBuffer,long)}</li>
 * </ul>
 * Note that only little endian format ByteBuffer instances could be inputted into these methods
 */
public final class ZipUtils {

    /**
     * Provides the central directory size.
     * <b> Note the byte order of eocd, which was used to resolve this value, must be in little endian </b>
     *
     * @param eocdBuffer the byte buffer of the end of central directory.
     * @return the size of the central directory as an unsigned 32-bit value.
     */
    public static long getCentralDirectorySize(final ByteBuffer eocdBuffer) {
        requireLittleEndian(eocdBuffer);
        // The EOCD stores the central directory size at byte 12 and its offset at byte 16. Both
        // are read relative to the buffer position.
        final int u32Offset = 12;
        return readUnsignedInt(eocdBuffer, eocdBuffer.position() + u32Offset);
    }

    /**
     * Provides the offset value of the start of the central directory.
     * <b> Note the byte order of eocd, which was used to resolve this value, must be in little endian </b>
     *
     * @param eocdBuffer the byte buffer of the end of central directory.
     * @return the offset value of the start of the central directory in the zip.
     */
    public static long getCentralDirectoryOffset(final ByteBuffer eocdBuffer) {
        requireLittleEndian(eocdBuffer);
        final int u32Offset = 16;
        return readUnsignedInt(eocdBuffer, eocdBuffer.position() + u32Offset);
    }

    /**
     * Finds the byte buffer of the end of central directory.
     * Note that the byte order of output buffer is little endian
     *
     * @param physicalFile data physical file.
     * @return the byte buffer of the end of central directory, and the offset value of the offset of the eocd in the input file.
     * Returns null when failed to locate the eocd.
     */
    public static Pair findEndOfCentralDirectory(final RandomAccessFile physicalFile)
            throws IOException {
        // 22 bytes is the smallest end of central directory record, one with an empty comment.
        if (physicalFile.length() < 22) {
            return null;
        }
        // Try the smallest search range first, then the largest possible comment length.
        Pair eocd = findEocdInRange(physicalFile, 0);

        if (eocd == null) {
            eocd = findEocdInRange(physicalFile, 65535);
        }

        return eocd;
    }

    /**
     * Sets the offset value of the start of central directory.
     * <b> Note the byte order of eocd must be in little endian </b>
     *
     * @param eocdBuffer the byte buffer of the end of the central directory record.
     * @param offsetVal  the offset value of the start of the central directory in the Zip.
     * @throws IllegalArgumentException if the offset value is out of uint32 range.
     */
    public static void setCentralDirectoryOffset(final ByteBuffer eocdBuffer, final long offsetVal) {
        requireLittleEndian(eocdBuffer);
        final int u32Offset = 16;
        final int offset = eocdBuffer.position() + u32Offset;

        // Values outside 0..4294967295 cannot be stored in the 4-byte field.
        if (offsetVal < 0 || offsetVal > 0xFFFFFFFFL) {
            throw new IllegalArgumentException("uint32 value of out range: " + offsetVal);
        }

        // The cast keeps the low 32 bits. For example, 0xFFFFFFFF is stored as int -1 and read
        // back as 4294967295.
        eocdBuffer.putInt(offset, (int) offsetVal);
    }

    public static long readUnsignedInt(final ByteBuffer data, final int offset) {
        // An absolute get that leaves the position unchanged. The mask makes the value unsigned,
        // so -1 becomes 4294967295.
        return data.getInt(offset) & 0xffffffffL;
    }

    /**
     * Tries to find eocd within the last (searchRangeMax + 22) bytes of the file.
     *
     * @param file           file to search for eocd
     * @param searchRangeMax maximum comment length to search for.
     * @return the eocd record as a little endian ByteBuffer and its offset in the file,
     * or null when no record is found.
     */
    public static Pair findEocdInRange(final RandomAccessFile file, final int searchRangeMax)
            throws IOException {
        final long totalFileSize = file.length();
        final int minsize = 22;

        if (totalFileSize < minsize) {
            return null;
        }

        // Reads the tail of the file. A 100-byte file with range 65535 reads all 100 bytes; a 1 MB
        // file reads 65557.
        final ByteBuffer data = ByteBuffer.allocate((int) Math.min(searchRangeMax, totalFileSize - minsize) + minsize);
        data.order(ByteOrder.LITTLE_ENDIAN);
        final int limit = data.capacity();
        // fileBaseOffset plus an index in data gives the absolute file position.
        final long fileBaseOffset = totalFileSize - limit;

        file.seek(fileBaseOffset);
        file.readFully(data.array(), data.arrayOffset(), data.capacity());

        int indexOfEocd = -1;
        requireLittleEndian(data);

        // Walk back from the end over comment lengths 0 to maxCommentSize, both included; the
        // record's comment length must match the bytes after it.
        final int maxCommentSize = Math.min(data.capacity() - minsize, 65535);
        for (int commentLength = 0; commentLength <= maxCommentSize; commentLength++) {
            // For comment length c the record must start 22 + c bytes before the end, so the
            // comment fills the rest of the file.
            final int recordStart = data.capacity() - minsize - commentLength;
            // 0x06054b50 is the EOCD signature. The cast to char reads the comment length as
            // unsigned 16-bit.
            if (data.getInt(recordStart) == 0x06054b50 && (((char) data.getShort(recordStart + 20)) == commentLength)) {
                indexOfEocd = recordStart;
                break;
            }
        }

        if (indexOfEocd == -1) {
            return null;
        }

        data.position(indexOfEocd);

        // The slice starts at the record, so the getters' offsets 12 and 16 apply from position 0.
        final ByteBuffer result = data.slice();
        // slice() returns a big endian buffer, so the order must be set again.
        result.order(ByteOrder.LITTLE_ENDIAN);

        return Pair.create(result, fileBaseOffset + indexOfEocd);
    }

    public static void requireLittleEndian(final ByteBuffer eocdBuffer) {
        // EOCD fields are little endian, and reading them in any other order gives wrong values.
        if (eocdBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }
}
