// Stand-in for a renamed background-work library internal: the executor work callbacks run on;
// the work library hands it in.
package com.tallavex.hindifunnysticker;

import java.util.concurrent.Executor;

public interface TaskRunner {
    Executor executor();
}
