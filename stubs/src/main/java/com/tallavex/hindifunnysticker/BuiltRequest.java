// Stand-in for the ads SDK's built request: the context, extras, listener and config a RequestBuilder held.
package com.tallavex.hindifunnysticker;

import android.content.Context;
import android.os.Bundle;

public final class BuiltRequest {
    public final Context context;
    public final Bundle extras;
    public final RequestListener listener;
    public final RequestConfig config;

    /** The second argument is not used. */
    public BuiltRequest(RequestBuilder builder, Object unused) {
        this.context = RequestBuilder.contextOf(builder);
        this.extras = RequestBuilder.extrasOf(builder);
        this.listener = RequestBuilder.listenerOf(builder);
        this.config = RequestBuilder.configOf(builder);
    }
}
