/*
 * Checks under Robolectric that process lifecycle events reach MyApplication. Starting a splash
 * activity must set isInForeground, and pausing and stopping it must clear the flag, but only
 * after the main looper has run past the lifecycle's delay.
 */
package com.personal.adsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** MyApplication has no lifecycle annotations: only MyApplication_LifecycleAdapter can call it. */
    @Test
    public void processLifecycleReachesTheAppThroughItsAdapter() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Starts ProcessLifecycleOwner through its initializer provider before any activity
        // exists, so the activity's start is seen as the process start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<ADS_SplashActivity> c = Robolectric.buildActivity(ADS_SplashActivity.class).setup();
        // Runs the queued main-looper work so the start dispatch has reached the app before the
        // first assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isInForeground);
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // pause/stop are delayed by 700 ms
        // Idling only to the delay would be too early; the 800 ms gives a 100 ms margin past it.
        assertFalse(app.isInForeground);
        c.destroy();
    }
}
