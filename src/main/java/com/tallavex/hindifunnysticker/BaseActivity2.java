package com.tallavex.hindifunnysticker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** The one base of the app's screens. */
public class BaseActivity2 extends AppCompatActivity {

    /** Hands the pack to WhatsApp with its add-sticker-pack intent. */
    public void openStickerPack(String identifier, String name) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_name", name);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();
        }
    }
}
