// Stand-in for a renamed HTTP-queue library internal: performs a request over the network.
package com.tallavex.hindifunnysticker;

public interface NetworkClient {
    Object perform(QueuedRequest request) throws Exception;
}
