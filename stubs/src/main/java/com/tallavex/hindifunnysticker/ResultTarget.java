// Stand-in for the ads SDK's result target: takes a result.
package com.tallavex.hindifunnysticker;

public interface ResultTarget {
    void deliver(ResultValue result);
}
