/*
 * Robolectric tests of the shake feature. Switching on in the activity starts GBWhats_ShakeService
 * and saves the "checked" preference, and the running service turns a strong accelerometer reading
 * into a launch of the com.whatsapp app. Robolectric only records started services, so each test
 * builds the service itself and feeds sensor events through the shadow sensor manager. Every shake
 * first sends a gravity-only reading that must launch nothing, then a strong one.
 */
package com.tallavex.hindifunnysticker.whatstool.WhatsShake;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.SwitchCompat;

import com.tallavex.hindifunnysticker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GBWhats_WhatsShakeActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    SensorManager sensors = app.getSystemService(SensorManager.class);
    /**
     * Sensor has no public constructor, so the shadow makes one. setUp adds it to the sensor
     * manager so the service can find it and listen to it.
     */
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void setUp() {
        // A MAIN/LAUNCHER activity makes com.whatsapp look installed and launchable, so a shake
        // has an activity to open.
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        shadowOf(sensors).addSensor(accelerometer);
    }

    /** Turns the switch on (and off again unless kept), runs the started service and shakes. */
    Intent switchAndShake(boolean keepOn) {
        GBWhats_WhatsShakeActivity activity = Robolectric.buildActivity(GBWhats_WhatsShakeActivity.class).setup().get();
        SwitchCompat shakeSwitch = activity.findViewById(R.id.idSwitch);
        shakeSwitch.setChecked(true);
        // Turning the switch on must start the service; its intent is kept so that service can be
        // built by hand below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GBWhats_ShakeService.class.getName(), service.getComponent().getClassName());
        shakeSwitch.setChecked(keepOn);
        // When keepOn is false the switch is unchecked again, and the stored preference must
        // follow it.
        assertEquals(keepOn, PreferenceManager.getDefaultSharedPreferences(app).getBoolean("checked", false));

        Robolectric.buildService(GBWhats_ShakeService.class, service).create().startCommand(0, 1);
        // 9.8 on the z axis is only gravity at rest and must not count as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertNull(shadowOf(app).getNextStartedActivity());
        // 25 is far above gravity, so it counts as a shake; null is returned when nothing was
        // launched.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 25f}).build());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aShakeOpensWhatsAppWhileTheSwitchIsOn() {
        Intent launched = switchAndShake(true);
        assertEquals("com.whatsapp", launched.getComponent().getPackageName());
    }

    @Test
    public void aShakeOpensNothingOnceTheSwitchIsOff() {
        assertNull(switchAndShake(false));
    }

    @Test
    public void aServiceRecreatedWithTheSwitchOnOpensWhatsApp() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checked", true).apply();
        GBWhats_WhatsShakeActivity.shakeEnabled = false; // as in a new process
        // The start intent is null, as Android passes when it restarts a sticky service, and the
        // static flag is false, so the service can learn that shaking is on only from the
        // preference.
        Robolectric.buildService(GBWhats_ShakeService.class, null).create().startCommand(0, 1);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 25f}).build());
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aStoppedServiceStopsListening() {
        ServiceController<GBWhats_ShakeService> service = Robolectric.buildService(GBWhats_ShakeService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(sensors).hasListener(service.get()));
        // destroy must unregister the service, or the sensor would keep delivering events to a
        // dead service.
        service.destroy();
        assertFalse(shadowOf(sensors).hasListener(service.get()));
    }
}
