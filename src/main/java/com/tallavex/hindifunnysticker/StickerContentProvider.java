/*
 * Answers WhatsApp's requests for the packs in assets. query matches the URI against MATCHER. For
 * stickers/ID it returns a cursor of sticker file names; for metadata it returns rows of pack data
 * read fresh from contents.json. openAssetFile opens a file straight from the assets folder named
 * by the pack identifier. Nothing is cached, so every query reads the assets again, and every
 * write method throws.
 */
package com.tallavex.hindifunnysticker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Where WhatsApp reads the packs that openStickerPack hands it: metadata (all packs, or one by its
 * identifier), stickers/ID (the pack's sticker files) and stickers_asset/ID/FILE (a sticker or the
 * tray image, from assets/ID). Read-only.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * URIs built on this authority reach the provider only while it equals the authority declared
     * for the provider in the manifest.
     */
    public static final String AUTHORITY = "com.tallavex.hindifunnysticker.stickercontentprovider";
    static final int METADATA = 1;
    static final int METADATA_ONE = 2;
    static final int STICKERS = 3;
    static final int STICKERS_ASSET = 4;
    /**
     * Each '*' matches exactly one path segment, so stickers_asset/ID/FILE needs exactly two
     * segments after the prefix. A URI with more segments than that matches nothing.
     */
    static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_ONE);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        // Each row pairs a file name with an empty emoji string. The names come from stickerFiles,
        // so only .webp files are listed.
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            for (String file : StickerFileUtils.stickerFiles(getContext(), uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{file, ""});
            }
            return cursor;
        }
        // stickers_asset URIs are served by openAssetFile, so a query on one is rejected here
        // along with unmatched URIs.
        if (match != METADATA && match != METADATA_ONE) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy",
                "sticker_pack_license_agreement", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : StickerFileUtils.readPacks(getContext())) {
            // metadata adds every pack, while metadata/ID adds only the pack whose identifier
            // equals the last segment. An unknown identifier therefore gives an empty cursor, not
            // an error.
            if (match == METADATA || pack.identifier.equals(uri.getLastPathSegment())) {
                // For every pack the six link and contact columns are empty, image_data_version is
                // "1" and both flags are 0.
                cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                        "", "", "", "", "", "", "1", 0, 0});
            }
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != STICKERS_ASSET) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        try {
            // The segments are [stickers_asset, ID, FILE], so stickers_asset/pack1/01.webp opens
            // assets/pack1/01.webp. openFd works only on assets stored uncompressed; its
            // IOException is rethrown as FileNotFoundException.
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            throw new FileNotFoundException(uri + ": " + e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
