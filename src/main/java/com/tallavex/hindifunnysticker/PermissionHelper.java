/*
 * Checks and tracks the storage and camera permissions. One shared instance is rebound to
 * whichever activity last called getInstance, so shouldSkipRequest works against that activity. A
 * private preferences file remembers whether the permissions were ever requested.
 */
package com.tallavex.hindifunnysticker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage and camera permissions the home screens ask for. getInstance binds the calling
 * activity, as AdManager.getInstance does.
 */
public class PermissionHelper {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public static PermissionHelper instance;
    public Activity activity;

    public static PermissionHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        // The activity is replaced on every call, so shouldSkipRequest always uses the most recent
        // caller.
        instance.activity = activity;
        return instance;
    }

    /**
     * Returns false as soon as any one of the three permissions is missing; all three must be
     * granted for true.
     */
    public boolean hasPermissions(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True once asking again cannot change the answer: a permission was asked for and is still
     * denied with no rationale to show ("don't ask again", or one the system no longer grants).
     * The first call marks the permissions as asked for.
     */
    public boolean shouldSkipRequest() {
        SharedPreferences prefs = activity.getSharedPreferences("MyPrefFilePermission", Context.MODE_PRIVATE);
        // Before the first request the rationale flag is also false. Without this first-call
        // marker, a fresh install would look like a permanent denial and no request would ever be
        // made.
        if (!prefs.getBoolean("requested", false)) {
            prefs.edit().putBoolean("requested", true).apply();
            return false;
        }
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
