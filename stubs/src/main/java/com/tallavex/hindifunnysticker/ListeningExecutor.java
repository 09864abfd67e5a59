// Stand-in for the ads SDK's listening executor (renamed Guava): runs tasks on the executor it wraps.
package com.tallavex.hindifunnysticker;

import java.util.concurrent.Executor;

public final class ListeningExecutor implements Executor {
    public final Executor delegate;

    public ListeningExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        delegate.execute(task);
    }
}
