// Stand-in for the ads SDK's listener action: something done to a listener.
package com.tallavex.hindifunnysticker;

public interface ListenerAction {
    void apply(Object listener);
}
