/*
 * Tracks whether the app's process is in the foreground. onCreate registers the application with
 * the process lifecycle, and the foreground and background callbacks flip one shared flag that
 * other code can read.
 */
package com.personal.adsdk;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The app's Application. It observes the process lifecycle; the lifecycle runtime reaches it through
 * {@link MyApplication_LifecycleAdapter} (ON_START and ON_STOP).
 */
public class MyApplication extends Application implements LifecycleObserver {
    public boolean isInForeground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void onMoveToForeground() {
        isInForeground = true;
    }

    public void onAppBackgrounded() {
        isInForeground = false;
    }
}
