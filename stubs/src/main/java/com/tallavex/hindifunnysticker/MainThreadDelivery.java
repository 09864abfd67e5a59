// Stand-in for a renamed HTTP-queue library internal: delivers a response on the handler's
// thread, then tells the request's queue that the request is finished.
package com.tallavex.hindifunnysticker;

import android.os.Handler;

public final class MainThreadDelivery {
    public final Handler handler;

    public MainThreadDelivery(Handler handler) {
        this.handler = handler;
    }

    public void deliver(final QueuedRequest request, final Object response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.deliver(response);
                request.queue.finish(request);
            }
        });
    }
}
