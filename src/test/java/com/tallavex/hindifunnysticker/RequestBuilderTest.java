/*
 * Checks that RequestBuilder's chained setters each return the builder. It also checks that
 * build() puts the very same context, extras, listener and config objects into the BuiltRequest's
 * fields, compared by identity rather than equality.
 */
package com.tallavex.hindifunnysticker;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    @Test
    public void chainedSettersCarryTheFourValuesIntoTheBuiltRequest() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        // An anonymous subclass with an empty body compiles only because RequestListener declares
        // no abstract methods.
        RequestListener listener = new RequestListener() {};
        RequestConfig config = new RequestConfig();
        BuiltRequest request = new RequestBuilder().setContext(context).setExtras(extras)
                .setListener(listener).setConfig(config).build();
        assertSame(context, request.context);
        assertSame(extras, request.extras);
        assertSame(listener, request.listener);
        assertSame(config, request.config);
    }
}
