// Stand-in for a renamed dependency-injection internal: the source of the application.
package com.tallavex.hindifunnysticker;

import android.app.Application;

public final class ApplicationSource implements InstanceSource {
    public final Application application;

    public ApplicationSource(Application application) {
        this.application = application;
    }

    public Application application() {
        return application;
    }

    @Override
    public Object get() {
        return application;
    }
}
