/*
 * Shows the exit layout with a native ad slot. Confirm closes the app's stacked screens through
 * finishAffinity, and cancel closes only this screen.
 */
package com.tallavex.hindifunnysticker.whatstool.SplashExit.Z_activity;

import android.os.Bundle;

import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.Ids;
import com.tallavex.hindifunnysticker.Layouts;

/** The exit screen: AdManager.showExitDialog as an activity, on the same layout. */
public class Z_ExitActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.exitDialog);
        AdManager.getInstance(this).showNativeAd(this, findViewById(Ids.exitAdContainer), findViewById(Ids.exitAdPlaceholder), 1);
        // finishAffinity finishes this activity and every activity below it in the task with the
        // same affinity.
        findViewById(Ids.exitConfirm).setOnClickListener(view -> finishAffinity());
        findViewById(Ids.exitCancel).setOnClickListener(view -> finish());
    }
}
