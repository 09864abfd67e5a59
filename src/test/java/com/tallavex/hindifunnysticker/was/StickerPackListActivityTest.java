package com.tallavex.hindifunnysticker.was;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tallavex.hindifunnysticker.R;
import com.tallavex.hindifunnysticker.StickerPack;
import com.tallavex.hindifunnysticker.StickerPackViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StickerPackListActivityTest {

    /** EntryActivity as MainScreenExtra's "go to tool" opens it, then the list it starts. */
    StickerPackListActivity openFromEntry() throws Exception {
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertTrue(entry.isFinishing());
        StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class, next).setup().get();
        ArrayList<StickerPack> packs = list.getIntent().getParcelableArrayListExtra("sticker_pack_list");
        for (int i = 0; i < 500 && packs.get(packs.size() - 1).stickers == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void listsShippedPacksWithStickersOpensOneInWhatsAppAndShares() throws Exception {
        StickerPackListActivity list = openFromEntry();
        assertEquals(2, list.adapter.getItemCount());
        assertEquals(2, list.adapter.columnCount);
        StickerPackViewHolder row = (StickerPackViewHolder) list.stickerPackList.findViewHolderForAdapterPosition(1);
        assertEquals("Hindi Jokes", ((TextView) row.itemView.findViewById(R.id.sticker_pack_title)).getText().toString());
        assertEquals(3, row.imageRow.getChildCount());

        row.itemView.performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("2", add.getStringExtra("sticker_pack_id"));
        assertEquals("Hindi Jokes", add.getStringExtra("sticker_pack_name"));

        assertTrue(shadowOf(list).clickMenuItem(R.id.action_share));
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.tallavex.hindifunnysticker"));
    }

    /** A pack cell too narrow for two sticker previews puts one pack on each full-width row. */
    @Test
    @Config(qualifiers = "w120dp")
    public void narrowScreenGetsOneColumn() throws Exception {
        StickerPackListActivity list = openFromEntry();
        assertEquals(1, list.adapter.columnCount);
        assertEquals(2, list.layoutManager.getSpanSizeLookup().getSpanSize(0));
    }
}
