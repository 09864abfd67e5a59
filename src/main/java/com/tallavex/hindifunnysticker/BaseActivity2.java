/*
 * Provides shared activity behaviour: it launches WhatsApp to add a sticker pack and tells the
 * user when WhatsApp is absent.
 */
package com.tallavex.hindifunnysticker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** The one base of the app's screens. */
public class BaseActivity2 extends AppCompatActivity {

    /**
     * Hands the pack to WhatsApp with its add-sticker-pack intent; WhatsApp reads the pack from
     * StickerContentProvider and checks the calling package, which only startActivityForResult gives.
     */
    public void openStickerPack(String identifier, String name) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_name", name);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        try {
            // The result comes back to onActivityResult with request code 200. The extras name the
            // pack, its display name and the provider authority WhatsApp queries.
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles the action; the user sees a short toast instead
            // of a crash.
            Toast.makeText(this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();
        }
    }
}
