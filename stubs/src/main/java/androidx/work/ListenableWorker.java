// Stand-in for the background-work library's ListenableWorker (the real class cannot type-check
// with ForegroundRunnable here): a worker with an id that supplies its foreground details.
package androidx.work;

import com.google.common.util.concurrent.ListenableFuture;
import com.tallavex.hindifunnysticker.ForegroundDetails;

import java.util.UUID;

public abstract class ListenableWorker {
    /**
     * The id is random here; the real worker takes its id from its WorkerParameters.
     */
    public final UUID id = UUID.randomUUID();
    public volatile boolean runInForeground;

    public final UUID getId() {
        return id;
    }

    public final void setRunInForeground(boolean runInForeground) {
        this.runInForeground = runInForeground;
    }

    public abstract ListenableFuture<ForegroundDetails> getForegroundInfoAsync();
}
