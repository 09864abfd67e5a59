// Stand-in for a renamed HTTP-queue library internal: told of each request event (added, finished).
package com.tallavex.hindifunnysticker;

public interface RequestEventListener {
    void onEvent();
}
