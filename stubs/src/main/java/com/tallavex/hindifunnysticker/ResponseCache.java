// Stand-in for a renamed HTTP-queue library internal: the cache of responses.
package com.tallavex.hindifunnysticker;

public interface ResponseCache {
    /** The cached response, or null. */
    Object get(QueuedRequest request);

    void put(QueuedRequest request, Object response);
}
