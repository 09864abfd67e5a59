/*
 * On create, loads the pack list from assets, passes it to StickerPackListActivity under
 * "sticker_pack_list" and finishes, so pressing back from the list does not return here. The packs
 * arrive carrying only their identifier and name, as parcelled.
 */
package com.tallavex.hindifunnysticker.was;

import android.content.Intent;
import android.os.Bundle;

import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.StickerFileUtils;
import com.tallavex.hindifunnysticker.StickerPack;

import java.util.ArrayList;

/**
 * Reads the packs listed in assets/contents.json and opens the sticker pack list with them.
 */
public class EntryActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<StickerPack> stickerPacks = StickerFileUtils.readPacks(this);
        Intent intent = new Intent(this, StickerPackListActivity.class);
        intent.putParcelableArrayListExtra("sticker_pack_list", stickerPacks);
        startActivity(intent);
        finish();
    }
}
