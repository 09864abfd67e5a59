/*
 * Tests ZipUtils' search for the zip end-of-central-directory record and its field accessors, on
 * archives written by java.util.zip into a temporary folder. findEndOfCentralDirectory returns a
 * Pair of the record as a ByteBuffer and its file offset, or null if it finds none. The getters
 * and setter read and write that buffer's little-endian central directory size and offset fields.
 */
package com.tallavex.hindifunnysticker;

import static org.junit.Assert.*;

import android.util.Pair;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a zip with an optional archive comment and an optional single entry; with neither,
     * the file is just the 22-byte end record.
     */
    File zip(String comment, boolean withEntry) throws IOException {
        File file = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            if (comment != null) out.setComment(comment);
            if (withEntry) {
                out.putNextEntry(new ZipEntry("a.txt"));
                out.write("hello".getBytes());
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void findsTheRecordWithAndWithoutCommentAndReadsTheCentralDirectory() throws IOException {
        // With no comment the record ends the file; with one, the comment follows the record, so
        // the search must look back past it.
        for (String comment : new String[] {null, "an archive comment"}) {
            File file = zip(comment, true);
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                Pair found = ZipUtils.findEndOfCentralDirectory(raf);
                ByteBuffer eocd = (ByteBuffer) found.first;
                long at = (Long) found.second;
                // Expected position is file length minus the fixed 22-byte record minus the
                // comment; the comment is ASCII, so its char count equals its byte count.
                assertEquals(file.length() - 22 - (comment == null ? 0 : comment.length()), at);
                long offset = ZipUtils.getCentralDirectoryOffset(eocd);
                // The central directory is written right before the end record, so its offset plus
                // its size lands exactly on the record's position.
                assertEquals(at, offset + ZipUtils.getCentralDirectorySize(eocd));
                raf.seek(offset);
                // readInt is big-endian while zip fields are little-endian, so the bytes are
                // reversed before comparing.
                assertEquals(0x02014b50, Integer.reverseBytes(raf.readInt())); // central directory header
            }
        }
    }

    /** The 22-byte zip is found only when the search includes its last candidate. */
    @Test
    public void findsTheEmptyZip() throws IOException {
        File file = zip(null, false);
        assertEquals(22, file.length());
        // Opened read-write so setLength can truncate the file later in the test.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            Pair found = ZipUtils.findEndOfCentralDirectory(raf);
            assertEquals(0L, found.second);
            assertEquals(0, ZipUtils.getCentralDirectorySize((ByteBuffer) found.first));
            // One byte short of a full record leaves no candidate position, and the search is
            // expected to return null rather than throw.
            raf.setLength(21);
            assertNull(ZipUtils.findEndOfCentralDirectory(raf));
        }
    }

    @Test
    public void setsTheOffsetAsUnsigned32BitsAndRejectsWhatDoesNotFit() {
        // Bytes 12 to 15 of the record hold the central directory size. Putting 7 there lets the
        // test confirm that writing the offset at bytes 16 to 19 leaves the size intact.
        ByteBuffer eocd = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        eocd.putInt(12, 7);
        // 0xFFFFFFFF is the largest unsigned 32-bit value; reading it back as a long shows the
        // getter does not sign-extend it to -1.
        ZipUtils.setCentralDirectoryOffset(eocd, 0xFFFFFFFFL);
        assertEquals(0xFFFFFFFFL, ZipUtils.getCentralDirectoryOffset(eocd));
        assertEquals(7, ZipUtils.getCentralDirectorySize(eocd));
        // 1L << 32 needs 33 bits and -1 is negative, so both fall outside the unsigned 32-bit
        // range.
        assertThrows(IllegalArgumentException.class, () -> ZipUtils.setCentralDirectoryOffset(eocd, 1L << 32));
        assertThrows(IllegalArgumentException.class, () -> ZipUtils.setCentralDirectoryOffset(eocd, -1));
        // ByteBuffer.allocate defaults to big-endian, and the getter is expected to reject a
        // buffer not set to little-endian order.
        assertThrows(IllegalArgumentException.class, () -> ZipUtils.getCentralDirectorySize(ByteBuffer.allocate(22)));
    }
}
