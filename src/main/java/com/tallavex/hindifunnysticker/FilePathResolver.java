/*
 * Converts a document URI into a file path under the external storage root, using the URI's
 * document id.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

/** Turns a document URI of the primary storage volume into the absolute path of its file. */
public class FilePathResolver {
    public final Context context;

    public FilePathResolver(Context context) {
        this.context = context;
    }

    /** The document id is "primary:" plus the path below external storage. */
    public String getPath(Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        // The id primary:DCIM/a.jpg gives the storage root plus /DCIM/a.jpg. An id with no colon
        // is used whole, because indexOf returns -1.
        return Environment.getExternalStorageDirectory() + "/" + documentId.substring(documentId.indexOf(':') + 1);
    }
}
