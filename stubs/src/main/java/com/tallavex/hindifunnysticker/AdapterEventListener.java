// Stand-in for the ads SDK's adapter event listener: destroys the adapter when its ad is destroyed.
package com.tallavex.hindifunnysticker;

public class AdapterEventListener implements Runnable {
    public final MediationAdapter adapter;

    public AdapterEventListener(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.destroy();
    }
}
