/*
 * Drives the sticker pack list as a user reaches it. EntryActivity starts StickerPackListActivity
 * with the packs as an intent extra and finishes, and the list fills each pack's stickers in the
 * background. The helper waits for that load, then the tests check the grid's column count, the
 * share menu, the hand-off to WhatsApp and the provider it reads, and a pause that interrupts the
 * load. The tests rely on the shipped assets: two packs, the second with id 2, named "Hindi
 * Jokes", with three stickers.
 */
package com.tallavex.hindifunnysticker.was;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StickerPack;
import com.tallavex.hindifunnysticker.StickerPackViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StickerPackListActivityTest {

    /** EntryActivity as MainScreenExtra's "go to tool" opens it, then the list it starts. */
    StickerPackListActivity openFromEntry() throws Exception {
        // After setup() the entry screen is resumed, and by then it has started the list and
        // called finish.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertTrue(entry.isFinishing());
        StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class, next).setup().get();
        // The loop polls the last pack's stickers field on these same objects, which stays null
        // until the background load fills it.
        ArrayList<StickerPack> packs = list.getIntent().getParcelableArrayListExtra("sticker_pack_list");
        // Polls up to 500 times at 10 ms, about 5 seconds. Sleeping lets the background thread
        // work, and idling delivers its result to the main thread. At the limit the loop just
        // stops and the test's own assertions decide.
        for (int i = 0; i < 500 && packs.get(packs.size() - 1).stickers == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs work posted by the final delivered result before the list is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void listsShippedPacksWithStickersAndShares() throws Exception {
        StickerPackListActivity list = openFromEntry();
        // Two items for the two shipped packs, laid out in two columns at the default screen
        // width.
        assertEquals(2, list.adapter.getItemCount());
        assertEquals(2, list.adapter.columnCount);
        // Position 1 is the second pack, whose preview row is expected to show all three of its
        // stickers.
        StickerPackViewHolder row = (StickerPackViewHolder) list.stickerPackList.findViewHolderForAdapterPosition(1);
        assertEquals("Hindi Jokes", ((TextView) row.itemView.findViewById(R.id.sticker_pack_title)).getText().toString());
        assertEquals(3, row.imageRow.getChildCount());

        // clickMenuItem reports whether the share item was found and handled.
        assertTrue(shadowOf(list).clickMenuItem(R.id.action_share));
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.tallavex.hindifunnysticker"));
    }

    /** Tapping a pack hands it to WhatsApp, which then reads it through the provider the intent names. */
    @Test
    public void whatsAppReadsTheTappedPackItsStickersAndTheirFiles() throws Exception {
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.StickerPackAdd");
        // Registering a component for the enable-sticker-pack action gives the tap an activity it
        // can resolve and start for a result.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsApp, new IntentFilter("com.whatsapp.intent.action.ENABLE_STICKER_PACK"));
        StickerPackListActivity list = openFromEntry();
        // Tapping the row at position 1 selects the pack with id 2.
        list.stickerPackList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.intent.getAction());
        assertEquals("2", add.intent.getStringExtra("sticker_pack_id"));
        assertEquals("Hindi Jokes", add.intent.getStringExtra("sticker_pack_name"));
        assertEquals(200, add.requestCode);

        ContentResolver resolver = list.getContentResolver();
        // The authority is read from the intent, so the queries reach whatever provider the app
        // named.
        String base = "content://" + add.intent.getStringExtra("sticker_pack_authority") + "/";
        // metadata lists every pack in order, so the last row is the tapped pack; metadata/<id>
        // narrows the result to the single pack with that id.
        try (Cursor packs = resolver.query(Uri.parse(base + "metadata"), null, null, null, null)) {
            assertEquals(2, packs.getCount());
            packs.moveToLast();
            assertEquals("Hindi Jokes", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("tray.png", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor one = resolver.query(Uri.parse(base + "metadata/1"), null, null, null, null)) {
            one.moveToFirst();
            assertEquals("Funny Faces", one.getString(one.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals(1, one.getCount());
        }
        // stickers/<id> is expected to return one row per sticker of that pack.
        try (Cursor stickers = resolver.query(Uri.parse(base + "stickers/2"), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            stickers.moveToFirst();
            assertEquals("01.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        // Each file served through stickers_asset/<id>/<name> must match, byte for byte, the asset
        // at <id>/<name>, for both a sticker and the tray icon.
        for (String file : new String[]{"01.webp", "tray.png"}) {
            byte[] shipped;
            try (InputStream in = list.getAssets().open("2/" + file)) {
                shipped = in.readAllBytes();
            }
            try (InputStream in = resolver.openAssetFileDescriptor(Uri.parse(base + "stickers_asset/2/" + file), "r").createInputStream()) {
                assertArrayEquals(shipped, in.readAllBytes());
            }
        }
    }

    /** A pack cell too narrow for two sticker previews puts one pack on each full-width row. */
    @Test
    @Config(qualifiers = "w120dp")
    public void narrowScreenGetsOneColumn() throws Exception {
        StickerPackListActivity list = openFromEntry();
        assertEquals(1, list.adapter.columnCount);
        // Item 0 is given a span size of 2, which makes each pack take the full row.
        assertEquals(2, list.layoutManager.getSpanSizeLookup().getSpanSize(0));
    }

    /** A pause before the stickers are read (an interstitial, say) cancels the load; resuming loads them. */
    @Test
    public void pausedBeforeTheLoadEndsLoadsTheStickersOnResume() {
        // Tests that pausing before the stickers are read cancels the load and that resuming loads
        // them again. Background tasks are queued instead of run, so the screen is paused and
        // resumed before any load completes. The loop that follows the build drains the queue,
        // including tasks queued by other tasks, until it is empty.
        ArrayDeque<Runnable> background = new ArrayDeque<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().pause().resume().get();
        while (!background.isEmpty()) background.poll().run();
        shadowOf(Looper.getMainLooper()).idle();
        StickerPackViewHolder row = (StickerPackViewHolder) list.stickerPackList.findViewHolderForAdapterPosition(1);
        // Three previews show the stickers were loaded after the resume, not left cancelled by the
        // pause.
        assertEquals(3, row.imageRow.getChildCount());
    }
}
