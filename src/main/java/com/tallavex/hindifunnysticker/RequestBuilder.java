package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.os.Bundle;

/**
 * Setters store values without any checks and return this, so calls can be chained; a field left
 * unset stays null.
 */
public final class RequestBuilder {
    public Context context;
    public Bundle extras;
    public RequestListener listener;
    public RequestConfig config;

    /** Returns the context set. */
    public static Context contextOf(RequestBuilder builder) {
        return builder.context;
    }

    /** Returns the extras set. */
    public static Bundle extrasOf(RequestBuilder builder) {
        return builder.extras;
    }

    /** Returns the listener set. */
    public static RequestListener listenerOf(RequestBuilder builder) {
        return builder.listener;
    }

    /** Returns the config set. */
    public static RequestConfig configOf(RequestBuilder builder) {
        return builder.config;
    }

    /** Sets the context. */
    public final RequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /** Sets the extras. */
    public final RequestBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    /** Sets the listener. */
    public final RequestBuilder setListener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the config. */
    public final RequestBuilder setConfig(RequestConfig config) {
        this.config = config;
        return this;
    }

    /** Builds the {@link BuiltRequest}. */
    public final BuiltRequest build() {
        // No validation happens here; every unset field reaches BuiltRequest as null.
        return new BuiltRequest(this, null);
    }
}
