// Stand-in for a renamed background-work library internal: moves a worker into the foreground
// with its details; the work library hands it in.
package com.tallavex.hindifunnysticker;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public interface ForegroundNotifier {
    ListenableFuture<Void> update(Context context, UUID workerId, ForegroundDetails details);
}
