// Stand-in for the ads SDK's executors: the shared background executor.
package com.tallavex.hindifunnysticker;

import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final ListeningExecutor background =
            new ListeningExecutor(Executors.newCachedThreadPool());
}
