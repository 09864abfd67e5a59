package com.tallavex.hindifunnysticker.whatstool.WhatsShake;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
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

    public float currentAcceleration;
    public float lastAcceleration;
    public float shakeForce;
    public SensorManager sensorManager;

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // A recreated process starts with the flag false; the switch's saved state restores it.
        GBWhats_WhatsShakeActivity.shakeEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("checked", false);
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI, new Handler());
        // Sticky, so the system recreates the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float shakeForce1;
        float f = sensorEvent.values[0];
        float f2 = sensorEvent.values[1];
        float f3 = sensorEvent.values[2];
        lastAcceleration = currentAcceleration;
        currentAcceleration = (float) Math.sqrt(f3 * f3 + f2 * f2 + f * f);
        // Example: a previous force of 5 and a magnitude jump from 9.8 to 17 gives 7.2 + 4.5 =
        // 11.7, which is above the 11 threshold.
        shakeForce1 = shakeForce;
        // Smoothed change of the acceleration magnitude
        shakeForce = currentAcceleration - lastAcceleration + (shakeForce1 * 0.9F);
        float f4 = shakeForce;
        // shakeEnabled is a static flag set by the activity, and from the saved switch state when
        // the service starts.
        if (f4 > 11.0f && GBWhats_WhatsShakeActivity.shakeEnabled) {
            PackageManager packageManager = getPackageManager();
            boolean isInstalled2 = AdManager.isPackageInstalled(this, "com.whatsapp.w4b");
            // Regular WhatsApp is chosen when both it and the business app are installed.
            if (AdManager.isPackageInstalled(this, "com.whatsapp")) {
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
                } catch (Exception e) {
                    Log.e("ERROR", e.toString());
                }
            } else if (isInstalled2) {
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b"));
                } catch (Exception e2) {
                    Log.e("ERROR", e2.toString());
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
