// Stand-in for the ads SDK's event relays: keeps, in order, the adapter events that reach one relay.
package com.tallavex.hindifunnysticker;

import java.util.ArrayList;
import java.util.List;

public class AdRelay {
    public final List<String> events = new ArrayList<>();

    public synchronized void relay(String event) {
        events.add(event);
    }
}
