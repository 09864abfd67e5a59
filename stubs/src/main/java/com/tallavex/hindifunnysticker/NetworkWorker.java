// Stand-in for a renamed HTTP-queue library internal: a thread that performs requests from the
// network queue, caches each response and delivers it (or the exception that stopped it).
package com.tallavex.hindifunnysticker;

import java.util.concurrent.BlockingQueue;

public final class NetworkWorker extends Thread {
    public final BlockingQueue networkQueue;
    public final NetworkClient network;
    public final ResponseCache cache;
    public final MainThreadDelivery delivery;
    public volatile boolean quit;

    /** The last argument is unused; RequestQueue passes null. */
    public NetworkWorker(BlockingQueue networkQueue, NetworkClient network, ResponseCache cache,
            MainThreadDelivery delivery, Object unused) {
        this.networkQueue = networkQueue;
        this.network = network;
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
            QueuedRequest request;
            try {
                request = (QueuedRequest) networkQueue.take();
            } catch (InterruptedException e) {
                continue; // quit() interrupts; the loop ends when quit is set.
            }
            Object response;
            try {
                response = network.perform(request);
                cache.put(request, response);
            } catch (Exception e) {
                // Every successful response is cached here, while Volley caches only when the
                // request asks for it and the response has a cache entry.
                response = e;
            }
            delivery.deliver(request, response);
        }
    }
}
