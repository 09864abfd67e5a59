// Stand-in for a renamed HTTP-queue library internal: the thread that answers requests from
// the cache and passes the rest on to the network queue.
package com.tallavex.hindifunnysticker;

import java.util.concurrent.BlockingQueue;

public final class CacheWorker extends Thread {
    public final BlockingQueue cacheQueue;
    public final BlockingQueue networkQueue;
    public final ResponseCache cache;
    public final MainThreadDelivery delivery;
    public volatile boolean quit;

    /** The last argument is unused; RequestQueue passes null. */
    public CacheWorker(BlockingQueue cacheQueue, BlockingQueue networkQueue, ResponseCache cache,
            MainThreadDelivery delivery, Object unused) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                QueuedRequest request = (QueuedRequest) cacheQueue.take();
                Object cached = cache.get(request);
                if (cached != null) {
                    delivery.deliver(request, cached);
                } else {
                    networkQueue.put(request);
                }
            } catch (InterruptedException e) {
                // quit() interrupts; the loop ends when quit is set.
            }
        }
    }
}
