// Stand-in for a renamed dependency-injection internal: the module that provides the context.
package com.tallavex.hindifunnysticker;

import android.app.Application;
import android.content.Context;

public class ContextModule {
    /** The application is the app's context. */
    public Context provideContext(Application application) {
        return application;
    }
}
