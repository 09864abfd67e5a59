// Stand-in for the ads SDK's initialization listener (the SDK is not served): told when initialization ends.
package com.tallavex.hindifunnysticker;

public interface InitializationListener {
    void onInitializationComplete();
}
