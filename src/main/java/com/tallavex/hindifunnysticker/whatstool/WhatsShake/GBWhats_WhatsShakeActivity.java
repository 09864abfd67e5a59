/*
 * Provides the settings screen that turns shake-to-open on or off. The switch state is stored
 * under the "checked" preference and mirrored into the static shakeEnabled flag, which the service
 * reads on every sensor event. Turning the switch on starts the service if it is not running, and
 * turning it off stops it. onResume starts the service again whenever the saved state is on.
 * Leaving the screen, by back press or the back icon, goes through an interstitial ad before
 * finish.
 */
package com.tallavex.hindifunnysticker.whatstool.WhatsShake;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.tallavex.hindifunnysticker.AdCallback;
import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.R;

public class GBWhats_WhatsShakeActivity extends BaseActivity2 {
    /**
     * Static, so it counts switch changes across activity instances for the life of the process.
     */
    public static int toggleCount=0;
    /**
     * Shared with the service in the same process; it resets to false when the process dies, which
     * is why both classes reload it from "checked".
     */
    public static boolean shakeEnabled = false;
    public SharedPreferences prefs;
    public SwitchCompat shakeSwitch;
    public ImageView shakeButton,backButton;

    @SuppressLint("WrongConstant")
    public boolean isServiceRunning(Class<?> cls) {
        // Integer.MAX_VALUE puts no cap on the list; a match is by fully qualified class name.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        // finish runs only from onNext, so the screen stays open until the ad flow calls back.
        AdManager.getInstance(this).showInterstitialWithSecondFlag(GBWhats_WhatsShakeActivity.this, new AdCallback() {
            @Override
            public void onNext() {
                finish();
            }
        },AdManager.adInterval);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbwhats_activity_whats_shake);
        AdManager.getInstance(this).showNativeAd(GBWhats_WhatsShakeActivity.this, (ViewGroup) findViewById(R.id.native_container), (ImageView) findViewById(R.id.native_space_img),1);
        AdManager.getInstance(this).showHeaderAd(this,(RelativeLayout)findViewById(R.id.rl_anim_header), View.INVISIBLE);
        ((TextView) findViewById(R.id.toolbartitle)).setText("Whatsapp Shake");

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        shakeButton = findViewById(R.id.btnShake);
        backButton = findViewById(R.id.iv_back);
        shakeSwitch = findViewById(R.id.idSwitch);
        // Set before the listener is attached, so restoring the saved state does not start or stop
        // the service; onResume covers starting it.
        shakeSwitch.setChecked(prefs.getBoolean("checked", false));
        shakeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent(GBWhats_WhatsShakeActivity.this, GBWhats_ShakeService.class);
                GBWhats_WhatsShakeActivity.toggleCount++;
                if (isChecked) {
                    shakeEnabled = true;
                    prefs.edit().putBoolean("checked", true).apply();
                    // Skipping startService when already running avoids another onStartCommand;
                    // the application context is used so the start is not tied to this activity.
                    if (!isServiceRunning(GBWhats_ShakeService.class)) {
                        GBWhats_WhatsShakeActivity.this.getApplicationContext().startService(intent);
                    }
                    // Returning here keeps the off branch from running.
                    return;
                }
                shakeEnabled = false;
                prefs.edit().putBoolean("checked", false).apply();
                if (isServiceRunning(GBWhats_ShakeService.class)) {
                    // Stopping triggers the service's onDestroy, which unregisters the
                    // accelerometer listener.
                    stopService(intent);
                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, restarting a killed service;
        // unlike the switch path it does not check isServiceRunning, so a running service gets
        // onStartCommand again.
        if (prefs.getBoolean("checked", false)) {
            Intent intent = new Intent(this, GBWhats_ShakeService.class);
            shakeEnabled = true;
            prefs.edit().putBoolean("checked", true).apply();
            getApplicationContext().startService(intent);
        }
    }
}
