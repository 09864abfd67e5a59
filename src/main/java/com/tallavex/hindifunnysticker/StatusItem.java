/*
 * Holds a status's file, its name and its URI string as final fields that are set once; both
 * status grids load and save by uri.
 */
package com.tallavex.hindifunnysticker;

import java.io.File;

/** A status in the statuses folder: its file, the file's name and its document URI string. */
public class StatusItem {
    public final File file;
    public final String name;
    public final String uri;

    public StatusItem(File file, String name, String uri) {
        this.file = file;
        this.name = name;
        this.uri = uri;
    }
}
