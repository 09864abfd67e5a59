// Stand-in for a renamed HTTP-queue library internal: a request in a RequestQueue. The queue
// serves requests in the order they were added.
package com.tallavex.hindifunnysticker;

import java.util.ArrayList;
import java.util.List;

public abstract class QueuedRequest implements Comparable<QueuedRequest> {
    public RequestQueue queue;
    public int sequence;
    public final List<String> markers = new ArrayList<>();

    public void setQueue(RequestQueue queue) {
        this.queue = queue;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }

    /** Gets the response (or the exception that stopped it) on the main thread. */
    public abstract void deliver(Object response);

    /**
     * Orders by sequence alone; Volley's Request compares priority first, using sequence only for
     * ties.
     */
    @Override
    public int compareTo(QueuedRequest other) {
        return Integer.compare(sequence, other.sequence);
    }
}
