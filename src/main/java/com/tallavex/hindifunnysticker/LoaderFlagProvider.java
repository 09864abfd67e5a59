package com.tallavex.hindifunnysticker;

import android.content.Context;

public class LoaderFlagProvider extends FlagController<Boolean> {
    public LoaderFlagProvider(Context context, TaskRunner safeTracker) {
        super((TrackerRegistry.getInstance(context, safeTracker).getFlagTracker()));
    }

    @Override
    public boolean appliesTo(WorkDescription spec) {
       return spec.conditions.requiresFlag();
    }

    @Override
    public boolean isBlocked(Boolean aBoolean) {
        return !aBoolean;
    }
}
