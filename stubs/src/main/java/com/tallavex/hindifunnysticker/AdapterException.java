// Stand-in for the ads SDK's adapter exception: an adapter failed to load.
package com.tallavex.hindifunnysticker;

public class AdapterException extends Exception {
    public AdapterException(String message) {
        super(message);
    }
}
