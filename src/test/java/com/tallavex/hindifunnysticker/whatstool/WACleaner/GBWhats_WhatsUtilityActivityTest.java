/*
 * Robolectric tests for the cleaner's summary screen. It scans fixed folders under whatsAppDir,
 * shows a file count and size per category and overall, and deletes one category or everything
 * after a confirmation dialog. setUp builds a fixture tree with known sizes, including files the
 * screen must skip, and makes AsyncTask work run inline so results are on screen when setup()
 * returns. tearDown resets Glide and deletes the whole tree, because every test shares that
 * directory.
 */
package com.tallavex.hindifunnysticker.whatstool.WACleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity.GBWhats_ImageSaveAcivity;
import com.tallavex.hindifunnysticker.whatstool.WACleaner.activity.GBWhats_ImageReceiveActivity;
import com.tallavex.hindifunnysticker.whatstool.WACleaner.activity.GBWhats_ImgActivity;
import com.tallavex.hindifunnysticker.whatstool.WACleaner.activity.GBWhats_VideoReceivedActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GBWhats_WhatsUtilityActivityTest {
    // The screen's folders are fixed when its class loads, so the files go under its own field.
    File root = GBWhats_WhatsUtilityActivity.whatsAppDir;
    GBWhats_WhatsUtilityActivity activity;

    /**
     * Creates dir and a zero-filled file of exactly size bytes, so the fixture sizes are exactly
     * what the screen sums.
     */
    static void write(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), new byte[size]);
    }

    /**
     * Depth-first delete. listFiles returns null for plain files and missing paths, which ends the
     * recursion; a failed File.delete is ignored.
     */
    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    @Before
    public void setUp() throws Exception {
        // Images: a.jpg 100 + b.png 200 + Sent/c.jpeg 300 = 600 B in 3 files. notes.txt (50 B)
        // must not be counted, while the Sent subfolder is.
        write(new File(root, "Media/WhatsApp Images"), "a.jpg", 100);
        write(new File(root, "Media/WhatsApp Images"), "b.png", 200);
        write(new File(root, "Media/WhatsApp Images"), "notes.txt", 50);
        write(new File(root, "Media/WhatsApp Images/Sent"), "c.jpeg", 300);
        write(new File(root, "Media/WhatsApp Video"), "v.mp4", 1024);
        write(new File(root, "Media/WhatsApp Video/Sent"), "w.mp4", 1024);
        write(new File(root, "Media/.Statuses"), "s.jpg", 100);
        write(new File(root, "Media/.Statuses"), "s.mp4", 100);
        write(new File(root, "Media/WhatsApp Profile Photos"), "p.jpg", 512);
        // The wallpaper folder exists but is empty. This gives the bare "Total Size: 0" and a "No
        // Media" toast on delete.
        new File(root, "Media/WallPaper").mkdirs();
        // Only the crypt14 backup counts: 1536 B = 1.5 KB. other.log must survive every delete.
        write(new File(root, "Databases"), "msgstore.db.crypt14", 1536);
        write(new File(root, "Databases"), "other.log", 10);
        // Running AsyncTask work on the calling thread makes the scan finish within setup() and
        // within the idle after each delete.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(GBWhats_WhatsUtilityActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears Glide's singleton, so the next test's application starts without the previous
        // one's loader.
        Glide.tearDown();
        delete(root);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets posted work, such as dialogs, toasts and refreshed labels,
        // run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the delete button, then OK (or cancel) in the confirmation dialog. */
    void delete(int id, boolean ok) {
        click(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ok ? R.id.btn_okay : R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsAndSizesMatchTheFiles() {
        assertEquals("Total Files: 3", text(R.id.txtTotImgFile));
        assertEquals("Total Size: 600 B", text(R.id.txtTotImgSize));
        assertEquals("Total Files: 2", text(R.id.txtTotVidFile));
        // 2 × 1024 B is shown as a whole "2 KB", with no decimal.
        assertEquals("Total Size: 2 KB", text(R.id.txtTotVidSize));
        assertEquals("Total Files: 2", text(R.id.txtTotalStatusFile));
        assertEquals("Total Size: 200 B", text(R.id.txtTotalStatusSize));
        assertEquals("Total Files: 1", text(R.id.txtTotProfileFile));
        assertEquals("Total Size: 512 B", text(R.id.txtTotProfileSize));
        assertEquals("Total Files: 0", text(R.id.txtTotWalFile));
        assertEquals("Total Size: 0", text(R.id.txtTotWalSize));
        assertEquals("Total Files: 1", text(R.id.txtTotBpFile));
        assertEquals("Total Size: 1.5 KB", text(R.id.txtTotBpSize));
        // 3+2+2+1+0+1 = 9 files, and 600+2048+200+512+0+1536 = 4896 B. 4896/1024 ≈ 4.78, shown as
        // 4.8 KB.
        assertEquals("(9 files found)", text(R.id.txtTotalFile));
        assertEquals("4.8 KB", text(R.id.txtTotalSize));
    }

    @Test
    public void deletesACategoryThenAllAfterConfirming() {
        // Cancelling must leave the files untouched.
        delete(R.id.imgDelVideo, false);
        assertTrue(new File(root, "Media/WhatsApp Video/v.mp4").exists());

        delete(R.id.imgDelImage, true);
        assertEquals("Deleted Succesfully", ShadowToast.getTextOfLatestToast());
        // The image delete removes files but keeps folders, so only the emptied Sent folder is
        // left. notes.txt goes too, although it was never counted.
        assertArrayEquals(new String[]{"Sent"}, new File(root, "Media/WhatsApp Images").list());
        assertEquals(0, new File(root, "Media/WhatsApp Images/Sent").list().length);
        assertEquals("Total Files: 0", text(R.id.txtTotImgFile));
        // Without the 3 images: 6 files and 4896 − 600 = 4296 B ≈ 4.195 KB, shown as 4.2 KB.
        assertEquals("(6 files found)", text(R.id.txtTotalFile));
        assertEquals("4.2 KB", text(R.id.txtTotalSize));
        // An empty category, or one emptied just now, answers a delete with the "No Media" toast.
        click(R.id.imgDelImage);
        assertEquals("No Media", ShadowToast.getTextOfLatestToast());
        click(R.id.imgDelWall);
        assertEquals("No Media", ShadowToast.getTextOfLatestToast());

        // Delete-all empties every category, statuses and backups included, yet still leaves
        // other.log.
        delete(R.id.imgDelAll, true);
        assertArrayEquals(new String[]{"other.log"}, new File(root, "Databases").list());
        assertEquals(0, new File(root, "Media/.Statuses").list().length);
        assertEquals("Total Files: 0", text(R.id.txtTotBpFile));
        assertEquals("(0 files found)", text(R.id.txtTotalFile));
    }

    @Test
    public void deletingBackupsKeepsTheFilesNotCounted() {
        delete(R.id.imgDelBackUp, true);
        assertArrayEquals(new String[]{"other.log"}, new File(root, "Databases").list());
    }

    @Test
    public void showsNoMediaWithoutAWhatsAppFolder() {
        // With root gone, a fresh screen scans a missing folder. Every count must read zero, and
        // delete-all must only toast.
        delete(root);
        activity = Robolectric.buildActivity(GBWhats_WhatsUtilityActivity.class).setup().get();
        assertEquals("Total Files: 0", text(R.id.txtTotImgFile));
        assertEquals("(0 files found)", text(R.id.txtTotalFile));
        click(R.id.imgDelAll);
        assertEquals("No Media", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensEachCategoryList() {
        // Rows and the screens they start pair by index. Profiles, backups and wallpapers all open
        // the VoiceNote list screen, told apart by the "id" extra, which is "4" for profiles.
        int[] rows = {R.id.layForImage, R.id.layForVideo, R.id.layForStatus, R.id.layForBackUp};
        Class<?>[] screens = {GBWhats_ImageReceiveActivity.class, GBWhats_VideoReceivedActivity.class, GBWhats_ImgActivity.class, GBWhats_VoiceNoteActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        click(R.id.layForProfile);
        Intent profiles = shadowOf(activity).getNextStartedActivity();
        assertEquals("4", profiles.getStringExtra("id"));

        // The profile intent goes straight into a new list screen. Its title and count are
        // checked, and tapping the thumbnail must open the image viewer with the file path in the
        // "status" extra.
        GBWhats_VoiceNoteActivity list = Robolectric.buildActivity(GBWhats_VoiceNoteActivity.class, profiles).setup().get();
        assertEquals("Profiles", ((TextView) list.findViewById(R.id.toolbartitle)).getText().toString());
        assertEquals("1 Files", ((TextView) list.findViewById(R.id.file)).getText().toString());
        RecyclerView grid = list.findViewById(R.id.recyclerView_Image);
        // Manual measure and layout bind row 0, so its view holder can be found.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(GBWhats_ImageSaveAcivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(root, "Media/WhatsApp Profile Photos/p.jpg").getPath(), open.getStringExtra("status"));

        click(R.id.layForBackUp);
        // The backups list counts only the crypt14 file, so it shows "1 Files".
        list = Robolectric.buildActivity(GBWhats_VoiceNoteActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("1 Files", ((TextView) list.findViewById(R.id.file)).getText().toString());
        click(R.id.layForWallapaper);
        list = Robolectric.buildActivity(GBWhats_VoiceNoteActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("0 Files", ((TextView) list.findViewById(R.id.file)).getText().toString());
        // An empty category shows the txtDisplay view.
        assertTrue(list.findViewById(R.id.txtDisplay).isShown());
    }
}
