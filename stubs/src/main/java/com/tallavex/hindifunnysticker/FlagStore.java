// Stand-in for the ads SDK's flag store: the values set for feature flags, else their defaults.
package com.tallavex.hindifunnysticker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();

    public final Map<FeatureFlag, Object> values = new ConcurrentHashMap<>();

    public static FlagStore instance() {
        return INSTANCE;
    }

    public Object get(FeatureFlag flag) {
        Object value = values.get(flag);
        return value != null ? value : flag.defaultValue;
    }
}
