// Stand-in for the ads SDK's handler wrapper: a message handler as the page knows it; equal when it wraps the same handler.
package com.tallavex.hindifunnysticker;

public class HandlerWrapper {
    public final MessageHandler handler;

    public HandlerWrapper(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HandlerWrapper && ((HandlerWrapper) other).handler == handler;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(handler);
    }
}
