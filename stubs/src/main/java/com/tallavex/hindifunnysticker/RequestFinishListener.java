// Stand-in for a renamed HTTP-queue library internal: told when a request is finished.
package com.tallavex.hindifunnysticker;

public interface RequestFinishListener {
    void onFinished();
}
