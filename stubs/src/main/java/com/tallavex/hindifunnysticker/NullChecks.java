// Stand-in for the injector's null checks (renamed Dagger): a provided instance may not be null.
package com.tallavex.hindifunnysticker;

public final class NullChecks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable provider");
        }
        return reference;
    }
}
