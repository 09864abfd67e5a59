package com.tallavex.hindifunnysticker.was;

import android.content.Intent;
import android.os.Bundle;

import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.StickerPack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the packs listed in assets/contents.json and opens the sticker pack list with them.
 */
public class EntryActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        try (InputStream in = getAssets().open("contents.json")) {
            JSONArray packs = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("sticker_packs");
            for (int i = 0; i < packs.length(); i++) {
                JSONObject pack = packs.getJSONObject(i);
                stickerPacks.add(new StickerPack(pack.getString("identifier"), pack.getString("name")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, StickerPackListActivity.class);
        intent.putParcelableArrayListExtra("sticker_pack_list", stickerPacks);
        startActivity(intent);
        finish();
    }
}
