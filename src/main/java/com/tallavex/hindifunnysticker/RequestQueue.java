package com.tallavex.hindifunnysticker;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {

    public CacheWorker cacheDispatcher;

    public final AtomicInteger sequenceGenerator;

    public final Set currentRequests;

    public final PriorityBlockingQueue cacheQueue;

    public final PriorityBlockingQueue networkQueue;

    public final List finishedListeners;

    public final List eventListeners;




    public final ResponseCache cache;

    public final NetworkClient network;

    public final MainThreadDelivery delivery;

    public final NetworkWorker[] networkDispatchers;




    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     * The pool always holds four network workers; threadPoolSize is not used.
     */
    public RequestQueue(ResponseCache cache, NetworkClient network, int threadPoolSize) {
        // Results are delivered through a Handler on the main looper, whichever thread builds the
        // queue.
        MainThreadDelivery delivery = new MainThreadDelivery(
                new Handler(Looper.getMainLooper()));
        this.sequenceGenerator = new AtomicInteger();
        this.currentRequests = new HashSet<>();
        this.cacheQueue = new PriorityBlockingQueue<>();
        this.networkQueue = new PriorityBlockingQueue<>();
        this.finishedListeners = new ArrayList<>();
        this.eventListeners = new ArrayList<>();
        this.cache = cache;
        this.network = network;
        this.networkDispatchers = new NetworkWorker[4];
        this.delivery = delivery;
    }

    /**
     * Adds a request to the dispatch queue.
     * @param request The request to service
     * @return The passed-in request
     */
    public QueuedRequest add(QueuedRequest request) {
        // Tag the request as belonging to this queue and add it to the set of current requests.
        request.setQueue(this);
        // The set is a plain HashSet shared across threads, so every access locks on it.
        synchronized (currentRequests) {
            currentRequests.add(request);
        }

        // Sequence numbers start at 1 and are assigned after the request is tracked in
        // currentRequests.
        request.setSequence(sequenceGenerator.incrementAndGet());
        request.addMarker("add-to-queue");
        notifyListeners(request, 0);

        // Every request enters through the cache queue; the network queue is never filled here
        // directly.
        cacheQueue.add(request);
        return request;
    }

    /**
     * Indicates that processing of the given request has finished.
     */
    public void finish(QueuedRequest request) {
        // Remove from the set of requests currently being processed.
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
        synchronized (finishedListeners) {
            // Listeners run while the lock is held, so a listener must not add or remove finish
            // listeners from another thread and wait on it.
            for (RequestFinishListener listener : (List<RequestFinishListener>) finishedListeners) {
                listener.onFinished();
            }
        }
        // Finish listeners are notified before event listeners.
        notifyListeners(request, 5);
    }

    public void notifyListeners(QueuedRequest request, int event) {
        synchronized (eventListeners) {
            // Runs under the eventListeners lock, as in finish.
            for (RequestEventListener listener : (List<RequestEventListener>) eventListeners) {
                listener.onEvent();
            }
        }
    }

    /**
     * Safe to call again: existing workers are told to quit before new ones replace them.
     */
    public void start() {
        // Make sure any currently running dispatchers are stopped.
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }
        // Entries are null until the first start.
        for (NetworkWorker networkDispatcher : networkDispatchers) {
            if (networkDispatcher != null) {
                networkDispatcher.quit();
            }
        }
        // Create the cache dispatcher and start it.
        cacheDispatcher =
                new CacheWorker(cacheQueue, networkQueue, cache, delivery, null);
        cacheDispatcher.start();

        // Create network dispatchers (and corresponding threads) up to the pool size.
        for (int i = 0; i < networkDispatchers.length; i++) {
            // Always starts four workers, one per array slot.
            NetworkWorker networkDispatcher =
                    new NetworkWorker(networkQueue, network, cache, delivery, null);
            networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }
}
