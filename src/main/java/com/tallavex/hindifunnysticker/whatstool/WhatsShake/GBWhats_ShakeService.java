/*
 * Runs a started background service that watches the accelerometer and opens WhatsApp when the
 * device is shaken hard enough while the shared enable flag is set. onStartCommand reloads that
 * flag from the saved switch state and registers this class as the listener. Each sensor event
 * then updates a decaying change score and may launch the app. The standard package is preferred
 * over the business one. onDestroy unregisters the listener, and the enable flag is a static field
 * on the activity that both classes share within the process.
 */
package com.tallavex.hindifunnysticker.whatstool.WhatsShake;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.tallavex.hindifunnysticker.AdManager;

public class GBWhats_ShakeService extends Service implements SensorEventListener {

    /**
     * Magnitudes of the latest and previous reading; both start at 0, so the first event counts
     * resting gravity of about 9.8 as change, which stays below the 11 threshold.
     */
    public float currentAcceleration;
    public float lastAcceleration;
    /**
     * Decaying score: each event adds the magnitude difference and keeps 90% of the old score, so
     * steady readings let it fade toward zero.
     */
    public float shakeForce;
    public SensorManager sensorManager;

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A recreated process starts with the flag false; the switch's saved state restores it.
        GBWhats_WhatsShakeActivity.shakeEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("checked", false);
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The Handler is created on the thread running onStartCommand, the main thread, so sensor
        // callbacks arrive on its looper at the UI rate.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI, new Handler());
        // START_STICKY lets the system recreate the service after it is killed; the intent is not
        // read, so a null redelivery does no harm.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops all sensor callbacks to this listener; without it the service would keep receiving
        // events after destruction.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is refused.
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        lastAcceleration = currentAcceleration;
        currentAcceleration = (float) Math.sqrt(z * z + y * y + x * x);
        // Example: a previous force of 5 and a magnitude jump from 9.8 to 17 gives 7.2 + 4.5 =
        // 11.7, which is above the 11 threshold.
        // Smoothed change of the acceleration magnitude
        shakeForce = currentAcceleration - lastAcceleration + (shakeForce * 0.9F);
        // shakeEnabled is a static flag set by the activity, and from the saved switch state when
        // the service starts.
        if (shakeForce > 11.0f && GBWhats_WhatsShakeActivity.shakeEnabled) {
            // Used only when the standard app is missing.
            boolean businessInstalled = AdManager.isPackageInstalled(this, "com.whatsapp.w4b");
            if (AdManager.isPackageInstalled(this, "com.whatsapp")) {
                try {
                    // Nothing resets shakeForce after a launch, so each further event above 11
                    // starts the activity again; failures are only logged, so listening continues.
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
                } catch (Exception e) {
                    Log.e("ERROR", e.toString());
                }
            } else if (businessInstalled) {
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b"));
                } catch (Exception e) {
                    Log.e("ERROR", e.toString());
                }
            }
        }
    }

    /**
     * Accuracy changes do not affect the shake score.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
