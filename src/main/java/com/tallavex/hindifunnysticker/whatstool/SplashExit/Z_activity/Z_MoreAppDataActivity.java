/*
 * Shows AdManager's shared more-apps list in a vertical RecyclerView through MoreAppsAdapter. The
 * list is handed over once, in onCreate.
 */
package com.tallavex.hindifunnysticker.whatstool.SplashExit.Z_activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavex.hindifunnysticker.AdManager;
import com.tallavex.hindifunnysticker.BaseActivity2;
import com.tallavex.hindifunnysticker.MoreAppsAdapter;
import com.tallavex.hindifunnysticker.R;

/** The more-apps screen that AdManager.showMoreAppsBanner opens by name: AdManager.moreAppItems. */
public class Z_MoreAppDataActivity extends BaseActivity2 {
    public RecyclerView rvMoreApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_more_app_data);
        rvMoreApps = findViewById(R.id.rvMoreApps);
        // A RecyclerView with no layout manager lays out no rows, so the layout manager is set
        // before the adapter.
        rvMoreApps.setLayoutManager(new LinearLayoutManager(this));
        rvMoreApps.setAdapter(new MoreAppsAdapter(this, AdManager.moreAppItems));
    }
}
