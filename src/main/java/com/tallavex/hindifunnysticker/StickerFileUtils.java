package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerFileUtils {
    /**
     * Decodes the images in the pack's assets folder, in name order. A missing folder gives an
     * empty list.
     */
    public static List<Bitmap> fetchStickers(Context context, String identifier) {
        List<Bitmap> stickers = new ArrayList<>();
        try {
            for (String file : context.getAssets().list(identifier)) {
                try (InputStream in = context.getAssets().open(identifier + "/" + file)) {
                    stickers.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickers;
    }
}
