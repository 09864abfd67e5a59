/*
 * A splash-screen base activity that holds an optional handler; onPause clears every pending
 * callback and message on it when it has been set.
 */
package com.personal.adsdk;

import android.os.Bundle;
import android.os.Handler;

import com.tallavex.hindifunnysticker.BaseActivity2;

public class ADS_SplashActivity extends BaseActivity2 {
    public Handler handler = null;
    /**
     * Starts at 7; the unit is not fixed by this class.
     */
    public long splashDelay = 7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
