/*
 * Copies a status from a content URI into a public Pictures/status folder and reports the outcome
 * with a toast. It also keeps a shared static list of saved files.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Saves statuses into Pictures/status/ on external storage, the folder the saved list reads. */
public class FileDownloader {
    /** The saved files that the saved list shows, as it scanned them last. */
    public static List<File> statusFiles = new ArrayList<>();

    /**
     * Copies the status at uri (a document URI string) into Pictures/status/ under its own name.
     * position is the status's place in the list it was picked from; the copy does not need it.
     */
    public static void saveFile(Context context, String uri, int position) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "status");
        // mkdirs returns false when the folder already exists, and the code accepts that. A real
        // failure shows up when the output stream fails to open, which leads to the failure toast.
        dir.mkdirs();
        String documentPath = Uri.parse(uri).getLastPathSegment();
        // The last segment of a document URI is its document id, for example
        // primary:Pictures/a.jpg. The text after the final slash becomes the file name, and a file
        // of that name already in the folder is overwritten.
        File target = new File(dir, documentPath.substring(documentPath.lastIndexOf('/') + 1));
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            Toast.makeText(context, "Saved to " + dir.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "Could not save", Toast.LENGTH_SHORT).show();
        }
    }
}
