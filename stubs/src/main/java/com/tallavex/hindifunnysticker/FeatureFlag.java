// Stand-in for the ads SDK's feature flag: a name and the value it has unless one is set.
package com.tallavex.hindifunnysticker;

public final class FeatureFlag {
    public final String name;
    public final Object defaultValue;

    public FeatureFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
