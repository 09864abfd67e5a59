/*
 * Robolectric tests for the cleaner's status, received and sent list screens. Each screen must
 * count only its own file types and open the first item's viewer with the file path in an extra.
 * Its tab must start the sibling list and finish the current screen. The fixtures write into the
 * same static File fields the screens read, and tearDown deletes every one of them. A last test
 * checks that lists first loaded empty show files added before a pause and resume.
 */
package com.tallavex.hindifunnysticker.whatstool.WACleaner.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity.GBWhats_ImageSaveAcivity;
import com.tallavex.hindifunnysticker.whatstool.WACleaner.GBWhats_WUFullScreenActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The cleaner's list screens, each over the folders its class fixed when it loaded. */
@RunWith(RobolectricTestRunner.class)
public class CleanerListsTest {
    /**
     * Every directory a test may write into, so tearDown removes them whichever test ran.
     */
    File[] made = {GBWhats_ImgActivity.waStatusDir, GBWhats_VideoActivity.waStatusDir, GBWhats_VideoReceivedActivity.waVideoDir,
            GBWhats_VideoSentActivity.waSentVideoDir, GBWhats_ImageReceiveActivity.waImageDir};

    /**
     * Writes 10 zero bytes per name and returns the first file, which callers pass as the one item
     * the screen should show. The other names are types it should skip. names must not be empty,
     * or names[0] throws.
     */
    static File write(File dir, String... names) throws Exception {
        dir.mkdirs();
        for (String name : names) Files.write(new File(dir, name).toPath(), new byte[10]);
        return new File(dir, names[0]);
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        for (File dir : made) delete(dir);
    }

    /** Opens the screen, checks its count, taps the first item and checks what that starts. */
    static Activity tapFirst(Class<? extends Activity> screen, int grid, String count, Class<?> opens, String extra, File file) {
        // setup() runs the screen's load, so the count label can be checked straight away.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(count, ((TextView) activity.findViewById(R.id.file)).getText().toString());
        RecyclerView list = activity.findViewById(grid);
        // Manual measure and layout bind row 0 so its thumbnail can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(opens.getName(), started.getComponent().getClassName());
        assertEquals(file.getPath(), started.getStringExtra(extra));
        return activity;
    }

    /**
     * Clicking the tab must start the other screen and finish this one. The idle lets posted work
     * run first.
     */
    static void switchesTo(Activity activity, int tab, Class<?> screen) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statusListsShowTheirFilesAndOpenThem() throws Exception {
        // Each status screen must show one file: a.jpg for images and b.mp4 for videos. c.txt,
        // d.mkv and the other media type are left out.
        File image = write(GBWhats_ImgActivity.waStatusDir, "a.jpg", "b.mp4", "c.txt");
        File video = write(GBWhats_VideoActivity.waStatusDir, "b.mp4", "a.jpg", "d.mkv");
        Activity images = tapFirst(GBWhats_ImgActivity.class, R.id.recyclerView_Image, "1 Files", GBWhats_ImageSaveAcivity.class, "status", image);
        switchesTo(images, R.id.utility_saver_video, GBWhats_VideoActivity.class);
        Activity videos = tapFirst(GBWhats_VideoActivity.class, R.id.recyclerView_video, "1 Files", GBWhats_WUFullScreenActivity.class, "video", video);
        switchesTo(videos, R.id.utility_saver_image, GBWhats_ImgActivity.class);
    }

    @Test
    public void receivedAndSentListsShowTheirFilesAndOpenThem() throws Exception {
        File received = write(GBWhats_VideoReceivedActivity.waVideoDir, "r.mp4", "note.txt");
        File sent = write(GBWhats_VideoSentActivity.waSentVideoDir, "s.mp4", "t.3gp");
        // i.webp is not counted, so the received-images screen shows "1 Files".
        File image = write(GBWhats_ImageReceiveActivity.waImageDir, "i.jpg", "i.webp");
        Activity activity = tapFirst(GBWhats_VideoReceivedActivity.class, R.id.recyclerView_Image, "1 Files", GBWhats_WUFullScreenActivity.class, "video", received);
        switchesTo(activity, R.id.utility_profile_sent, GBWhats_VideoSentActivity.class);
        activity = tapFirst(GBWhats_VideoSentActivity.class, R.id.recyclerView_Image, "1 Files", GBWhats_WUFullScreenActivity.class, "video", sent);
        switchesTo(activity, R.id.utility_profile_received, GBWhats_VideoReceivedActivity.class);
        tapFirst(GBWhats_ImageReceiveActivity.class, R.id.recyclerView_Image, "1 Files", GBWhats_ImageSaveAcivity.class, "status", image);
    }

    @Test
    public void videoGridsShowOnceVideosArriveAfterAnEmptyLoad() throws Exception {
        // Both screens are built before any file exists, so their first load is empty.
        ActivityController<GBWhats_VideoReceivedActivity> received = Robolectric.buildActivity(GBWhats_VideoReceivedActivity.class).setup();
        ActivityController<GBWhats_VideoSentActivity> sent = Robolectric.buildActivity(GBWhats_VideoSentActivity.class).setup();
        write(GBWhats_VideoReceivedActivity.waVideoDir, "r.mp4");
        write(GBWhats_VideoSentActivity.waSentVideoDir, "s.mp4");
        for (ActivityController<? extends Activity> screen : Arrays.<ActivityController<? extends Activity>>asList(received, sent)) {
            // Pausing and resuming must rescan the folder, giving a count of 1 and a visible grid.
            screen.pause().resume();
            assertEquals("1 Files", ((TextView) screen.get().findViewById(R.id.file)).getText().toString());
            assertTrue(screen.get().findViewById(R.id.recyclerView_Image).isShown());
        }
    }
}
