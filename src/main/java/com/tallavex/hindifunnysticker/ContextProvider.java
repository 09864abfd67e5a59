/*
 * Supplies a Context by handing the application from its source to the module, then passes the
 * result through NullChecks.checkNotNull before returning it.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;

public final class ContextProvider implements InstanceFactory {
    public final ContextModule module;

    public final InstanceSource applicationSource;

    public ContextProvider(ContextModule module, InstanceSource applicationSource) {
        this.module = module;
        this.applicationSource = applicationSource;
    }

    @Override
    public final Object get() {
        Context context = this.module.provideContext(((ApplicationSource) this.applicationSource).application());
        NullChecks.checkNotNull(context);

        return context;
    }
}
