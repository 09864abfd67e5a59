package com.tallavex.hindifunnysticker;

import android.os.Environment;

public class StoragePaths {
    /**
     * Computed once at class load. BASE_DIR ends in "/", so AUDIO_DIR is BASE_DIR followed
     * directly by "audio".
     */
    public static final String BASE_DIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/DOWNLOAD_AIO_VIDEO/";
    public static final String AUDIO_DIR = BASE_DIR + "audio";
    public static final String VIDEO_DIR = BASE_DIR + "video";
    public static final String IMAGE_DIR = BASE_DIR + "images";
    /** Made by the browser beside the others; nothing is saved there yet. */
    public static final String webFolder = BASE_DIR + "web";
    /**
     * A mutable static flag shared across the whole process.
     */
    public static boolean enabled = false;
}
