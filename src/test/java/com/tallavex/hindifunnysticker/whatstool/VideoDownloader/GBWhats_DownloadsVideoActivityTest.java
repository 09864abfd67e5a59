/*
 * Robolectric tests for the downloads screens. Files are written into the folders StoragePaths
 * names, and the video screen lists them in a grid. Each cell's popup menu shares a file through
 * the app's FileProvider or deletes it after a confirmation, and two tabs swap between the video
 * and image screens. setUp moves Robolectric's external storage to where StoragePaths already
 * points, and empties FileProvider's cache so it reads that root again.
 */
package com.tallavex.hindifunnysticker.whatstool.VideoDownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GBWhats_DownloadsVideoActivityTest {

    @Before
    public void setUp() {
        // StoragePaths is fixed when first loaded: keep external storage where it points
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.BASE_DIR).getParentFile().getParentFile().toPath());
        // FileProvider keeps the storage root it first read
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * The folder is made if needed, and one byte is written so the file exists and is not empty.
     */
    static File download(String folder, String name) throws Exception {
        new File(folder).mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }

    /**
     * Measuring and laying out by hand creates the child cells, so getChildAt returns views.
     */
    static RecyclerView grid(GBWhats_DownloadsVideoActivity a) {
        RecyclerView grid = a.findViewById(R.id.downloadsCompletedList);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid;
    }

    @Test
    public void listsTheDownloadedVideosToShareAndDelete() throws Exception {
        File video = download(StoragePaths.VIDEO_DIR, "v.mp4");
        GBWhats_DownloadsVideoActivity a = Robolectric.buildActivity(GBWhats_DownloadsVideoActivity.class).setup().get();
        RecyclerView grid = grid(a);
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the share item, as a tap on that menu entry
        // would call it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.download_share));
        // Share starts a chooser, and the send intent inside it is typed video/mp4 and carries a
        // content URI with the FileProvider's authority.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tallavex.hindifunnysticker.provider", uri.getAuthority());

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.download_delete));
        // The positive button confirms the delete, and the looper is drained so the refreshed
        // screen shows the empty-list text once its only video is gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_view).getVisibility());
    }

    @Test
    public void aFolderThatCannotBeListedLeavesTheScreenAsItIs() throws Exception {
        // exists, but listFiles() gives null, as for a folder this app may not read
        File unreadable = download(StoragePaths.BASE_DIR, "unreadable");
        ActivityController<GBWhats_DownloadsVideoActivity> controller = Robolectric.buildActivity(GBWhats_DownloadsVideoActivity.class);
        // downloadFolder is set on the instance before setup runs onCreate, so the screen lists
        // this path; when the listing is null, the grid is left with no adapter.
        controller.get().downloadFolder = unreadable.getPath();
        GBWhats_DownloadsVideoActivity a = controller.setup().get();
        assertNull(((RecyclerView) a.findViewById(R.id.downloadsCompletedList)).getAdapter());
        // The file is removed so it does not stay in the storage folder that setUp keeps fixed.
        unreadable.delete();
    }

    @Test
    public void theTabsSwapBetweenVideosAndImages() throws Exception {
        File image = download(StoragePaths.IMAGE_DIR, "p.jpg");
        GBWhats_DownloadsVideoActivity videos = Robolectric.buildActivity(GBWhats_DownloadsVideoActivity.class).setup().get();
        // tvLeft starts the image screen and finishes the video screen; tvRight on the image
        // screen leads back.
        videos.findViewById(R.id.tvLeft).performClick();
        Intent started = shadowOf(videos).getNextStartedActivity();
        assertEquals(GBWhats_DownloadsImageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(videos.isFinishing());

        GBWhats_DownloadsImageActivity images = Robolectric.buildActivity(GBWhats_DownloadsImageActivity.class, started).setup().get();
        assertEquals(1, grid(images).getAdapter().getItemCount());
        images.findViewById(R.id.tvRight).performClick();
        assertEquals(GBWhats_DownloadsVideoActivity.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());
        // The image is removed so it does not stay in the storage folder that setUp keeps fixed.
        image.delete();
    }
}
