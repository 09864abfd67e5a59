// Stand-in for the ads SDK's executor loader: a content loader and the executor it runs on.
package com.tallavex.hindifunnysticker;

public final class ExecutorLoader {
    public final Object loader;
    public final ListeningExecutor executor;

    public ExecutorLoader(Object loader, ListeningExecutor executor) {
        this.loader = loader;
        this.executor = executor;
    }
}
