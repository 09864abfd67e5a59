/*
 * Stores and reads one string, the URI of the granted statuses folder, under the key status_uri in
 * a private preferences file named status_folder.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the tree URI of the statuses folder that the user granted, in SharedPreferences. */
public class StatusFolderResolver {
    public final SharedPreferences preferences;

    public StatusFolderResolver(Context context) {
        this.preferences = context.getSharedPreferences("status_folder", Context.MODE_PRIVATE);
    }

    /** The stored tree URI string, or "" while none has been granted. */
    public String getStatusUri() {
        return preferences.getString("status_uri", "");
    }

    public void setStatusUri(String uri) {
        // apply writes to disk in the background, but a read made right afterwards in this process
        // already sees the new value.
        preferences.edit().putString("status_uri", uri).apply();
    }
}
