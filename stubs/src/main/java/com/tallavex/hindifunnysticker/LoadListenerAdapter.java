// Stand-in for the ads SDK's load listener adapter: tells a LoadListener, on an executor or at once when none.
package com.tallavex.hindifunnysticker;

import java.util.concurrent.Executor;

public final class LoadListenerAdapter {
    public final LoadListener listener;
    public final Executor executor;

    public LoadListenerAdapter(LoadListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    public void onPageFinished(String url) {
        if (executor == null) {
            listener.onLoaded(url);
        } else {
            executor.execute(() -> listener.onLoaded(url));
        }
    }
}
