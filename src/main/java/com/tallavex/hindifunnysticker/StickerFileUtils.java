/*
 * Reads the bundled pack data from assets. readPacks parses contents.json into StickerPack
 * objects, stickerFiles lists the .webp names in a pack's folder, and fetchStickers decodes those
 * files into bitmaps in the same order. All three log their errors and return whatever they
 * gathered instead of throwing.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class StickerFileUtils {
    /** The packs listed in assets/contents.json, for the list screen and for WhatsApp's provider. */
    public static ArrayList<StickerPack> readPacks(Context context) {
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        try (InputStream in = context.getAssets().open("contents.json")) {
            // The \\A delimiter makes next() return the whole stream as one token. A missing field
            // in any pack throws and ends the loop, keeping the packs read before it.
            JSONArray packs = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("sticker_packs");
            for (int i = 0; i < packs.length(); i++) {
                JSONObject pack = packs.getJSONObject(i);
                StickerPack stickerPack = new StickerPack(pack.getString("identifier"), pack.getString("name"));
                stickerPack.publisher = pack.getString("publisher");
                stickerPack.trayImageFile = pack.getString("tray_image_file");
                stickerPacks.add(stickerPack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stickerPacks;
    }

    /**
     * The sticker files in the pack's assets folder, in name order: the WebP images, which leaves
     * out the PNG tray icon. A missing folder gives an empty list.
     */
    public static List<String> stickerFiles(Context context, String identifier) {
        List<String> files = new ArrayList<>();
        try {
            for (String file : context.getAssets().list(identifier)) {
                // Only the exact suffix counts, so a name ending in upper-case ".WEBP" is left
                // out.
                if (file.endsWith(".webp")) {
                    files.add(file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }

    /** Decodes the pack's stickers, in name order. */
    public static List<Bitmap> fetchStickers(Context context, String identifier) {
        List<Bitmap> stickers = new ArrayList<>();
        for (String file : stickerFiles(context, identifier)) {
            // The path has the form identifier/file, the same form the provider opens for
            // WhatsApp.
            try (InputStream in = context.getAssets().open(identifier + "/" + file)) {
                // decodeStream returns null for data it cannot decode, and that null is added to
                // the list as it is.
                stickers.add(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stickers;
    }
}
