/*
 * Controller for work whose conditions require the flag; the tracker comes from the registry for
 * the given context and runner, and work counts as blocked while the tracked Boolean is false.
 */
package com.tallavex.hindifunnysticker;

import android.content.Context;

public class LoaderFlagProvider extends FlagController<Boolean> {
    public LoaderFlagProvider(Context context, TaskRunner taskRunner) {
        super(TrackerRegistry.getInstance(context, taskRunner).getFlagTracker());
    }

    @Override
    public boolean appliesTo(WorkDescription spec) {
       return spec.conditions.requiresFlag();
    }

    @Override
    public boolean isBlocked(Boolean value) {
        return !value;
    }
}
