/*
 * Robolectric tests for the status saver screens, following a user from the status lists through
 * saving, opening, sharing and deleting. setUp registers StorageProvider as the external storage
 * documents provider over Robolectric's external storage, and stores through StatusFolderResolver
 * a tree URI for the statuses folder, where tests put the files to be listed. saved is
 * Pictures/status, where the screens write their copies. Each later screen is built from the
 * intent the previous one started, so the extras they pass are tested too. Glide is torn down
 * after each test so that its state does not carry over.
 */
package com.tallavex.hindifunnysticker.whatstool.StatusSaver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallavex.hindifunnysticker.FileDownloader;
import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StatusFolderResolver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /** The phone's external storage documents provider, over Robolectric's external storage. */
    public static class StorageProvider extends ContentProvider {
        /**
         * The part of the document id after the first colon is taken as a path under external
         * storage; for example "primary:dir/a.jpg" gives <external>/dir/a.jpg, and an id with no
         * colon (indexOf -1) is used whole.
         */
        static File file(Uri uri) {
            String id = DocumentsContract.getDocumentId(uri);
            return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File file = file(uri);
            // A URI ending in /children lists the folder's entries, as a children query over a
            // tree does; any other URI asks for the document itself, giving one row if the file
            // exists and none if not.
            File[] rows = uri.getPath().endsWith("/children") ? file.listFiles() : file.exists() ? new File[]{file} : new File[0];
            // Sorting by path fixes the row order, so position 0 is the alphabetically first file,
            // which is a.jpg in the image test.
            Arrays.sort(rows);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File row : rows) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : projection) {
                    // Each asked-for column is filled from the file: the id is rebuilt as
                    // "primary:" plus the path relative to external storage, so
                    // <external>/dir/a.jpg gives "primary:dir/a.jpg"; folders get the directory
                    // MIME type; the flags allow delete and create; any other column is null.
                    builder.add(column.equals(Document.COLUMN_DOCUMENT_ID) ? "primary:" + row.getPath().substring(Environment.getExternalStorageDirectory().getPath().length() + 1)
                            : column.equals(Document.COLUMN_MIME_TYPE) ? (row.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                            : column.equals(Document.COLUMN_FLAGS) ? Document.FLAG_SUPPORTS_DELETE | Document.FLAG_DIR_SUPPORTS_CREATE : null);
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is opened read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining operations answer with true, null or zero.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    File statuses;
    File saved;

    @Before
    public void setUp() throws Exception {
        // On a phone Pictures/ lies in external storage, where the FileProvider's root is; its
        // paths are cached per authority, and each test here has a new external storage folder.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Registering under this authority makes the external storage documents URIs that the
        // screens query resolve to StorageProvider.
        Robolectric.setupContentProvider(StorageProvider.class, "com.android.externalstorage.documents");
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // Because the public directory was pointed at external storage above, saved is
        // Pictures/status under it, the path assertShared expects in shared URIs.
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "status");
        // The tree URI is the encoded form of the statuses folder's document id (%3A is ":" and
        // %2F is "/"), stored before any screen is built.
        new StatusFolderResolver(RuntimeEnvironment.getApplication()).setStatusUri("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses");
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Each file holds its own name as content, so a saved copy can be checked byte for byte
     * against the name.
     */
    static File write(File dir, String name) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), name.getBytes()).toFile();
    }

    static RecyclerView.ViewHolder cell(Activity activity, int list, int position) {
        // Pending main-thread work runs first so the list has laid out its rows;
        // findViewHolderForAdapterPosition gives null for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Share buttons start a chooser, and the actual send intent is wrapped in its EXTRA_INTENT.
     */
    static Intent shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void imageListShowsImagesOrNoDataAndSavesIntoTheSavedList() throws Exception {
        // With the statuses folder empty, the screen shows the no-data view and hides the list.
        GBWhats_GetImageStatusActivity empty = open(GBWhats_GetImageStatusActivity.class, null);
        assertEquals(View.VISIBLE, empty.no_data_found.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());

        File jpg = write(statuses, "a.jpg");
        write(statuses, "b.png");
        write(statuses, "c.mp4");
        // Of the four files only a.jpg and b.png count as images; the video and .nomedia are left
        // out, giving 2 rows with a.jpg first by the provider's sort.
        write(statuses, ".nomedia");
        GBWhats_GetImageStatusActivity images = open(GBWhats_GetImageStatusActivity.class, null);
        assertEquals(2, images.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, images.no_data_found.getVisibility());
        assertEquals(jpg, images.itemImageList.get(0).file);

        // Download copies the status into saved; the copy holds the bytes of "a.jpg" as written by
        // write().
        cell(images, R.id.recyclerViewImage, 0).itemView.findViewById(R.id.download).performClick();
        assertArrayEquals("a.jpg".getBytes(), Files.readAllBytes(new File(saved, "a.jpg").toPath()));

        // Opening the saved list starts it and finishes this screen; that list then shows the one
        // copied file.
        images.findViewById(R.id.saved).performClick();
        Intent next = shadowOf(images).getNextStartedActivity();
        assertEquals(GBWhats_GetSavedStatusActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(images.isFinishing());
        GBWhats_GetSavedStatusActivity savedList = open(GBWhats_GetSavedStatusActivity.class, next);
        assertEquals(1, savedList.adapter.getItemCount());
        assertEquals(View.GONE, savedList.noDataText.getVisibility());
    }

    @Test
    public void videoPlaysFullScreenWhereItIsSavedAndShared() throws Exception {
        // Only c.mp4 is listed as a video; its uri string is what the player receives and later
        // shares.
        write(statuses, "a.jpg");
        write(statuses, "c.mp4");
        GBWhats_GetVideoStatusActivity videos = open(GBWhats_GetVideoStatusActivity.class, null);
        assertEquals(1, videos.adapter.getItemCount());
        String uri = videos.videoItems.get(0).uri;

        cell(videos, R.id.recyclerViewVideo, 0).itemView.findViewById(R.id.thumbnail).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(GBWhats_DsFullScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(uri, play.getStringExtra("video"));
        // The player gets the row's uri under "video" and its position under "pos"; the default -1
        // would show a missing extra.
        assertEquals(0, play.getIntExtra("pos", -1));

        GBWhats_DsFullScreenActivity player = open(GBWhats_DsFullScreenActivity.class, play);
        player.findViewById(R.id.downloadvideo).performClick();
        assertArrayEquals("c.mp4".getBytes(), Files.readAllBytes(new File(saved, "c.mp4").toPath()));
        player.findViewById(R.id.sharevideo).performClick();
        Intent send = shared(player);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A status is shared by its own content uri, unlike saved files, which go through the
        // app's FileProvider (see assertShared).
        assertEquals(Uri.parse(uri), send.getParcelableExtra(Intent.EXTRA_STREAM));

        player.findViewById(R.id.imgBack).performClick();
        assertTrue(player.isFinishing());
        videos.onBackPressed();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void savedImageAndVideoOpenFromTheSavedListToShareAndDelete() throws Exception {
        File video = write(saved, "y.mp4");
        File image = new File(saved, "x.jpg");
        // A real PNG from the app's drawables is written so the viewer has an image it can decode,
        // which the name bytes used elsewhere would not give.
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/ic_ok.png").toPath());
        Files.write(image.toPath(), png);
        // Robolectric's ImageDecoder reads no file descriptor (what the FileProvider hands out):
        // without the provider, the viewer's content URI is read as a stream.
        ShadowContentResolver.registerProviderInternal("com.tallavex.hindifunnysticker.provider", null);
        Uri content = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.tallavex.hindifunnysticker.provider", image);
        // The content URI the FileProvider gives for the saved image is made to return the PNG
        // bytes as a stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(content, () -> new ByteArrayInputStream(png));
        GBWhats_GetSavedStatusActivity list = open(GBWhats_GetSavedStatusActivity.class, null);
        assertEquals(2, list.adapter.getItemCount());

        // The row position is looked up in FileDownloader.statusFiles, whose order the saved
        // list's rows follow.
        cell(list, R.id.recyclerViewFiles, FileDownloader.statusFiles.indexOf(image)).itemView.findViewById(R.id.thumbnail).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(GBWhats_ImageSaveAcivity.class.getName(), view.getComponent().getClassName());
        // The viewer receives the file path, not a URI, under "status".
        assertEquals(image.getPath(), view.getStringExtra("status"));
        GBWhats_ImageSaveAcivity viewer = open(GBWhats_ImageSaveAcivity.class, view);
        assertNotNull(viewer.imageView.getDrawable());
        viewer.findViewById(R.id.imgShare).performClick();
        assertShared(viewer, "x.jpg");
        viewer.findViewById(R.id.delete).performClick();
        // Delete asks for confirmation first; the okay button removes the file and finishes the
        // viewer.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        assertFalse(image.exists());
        assertTrue(viewer.isFinishing());

        cell(list, R.id.recyclerViewFiles, FileDownloader.statusFiles.indexOf(video)).itemView.findViewById(R.id.thumbnail).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(GBWhats_IsFullScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("video"));
        GBWhats_IsFullScreenActivity player = open(GBWhats_IsFullScreenActivity.class, play);
        player.findViewById(R.id.imgShare).performClick();
        assertShared(player, "y.mp4");
        player.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        assertFalse(video.exists());
        assertTrue(player.isFinishing());
    }

    /**
     * Saved files are shared through the app's FileProvider, so the URI must carry its authority
     * and a path ending in Pictures/status/<name>; the full URI is the failure message.
     */
    static void assertShared(Activity activity, String name) {
        Intent send = shared(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tallavex.hindifunnysticker.provider", stream.getAuthority());
        assertTrue(stream.toString(), stream.getPath().endsWith("/Pictures/status/" + name));
    }
}
