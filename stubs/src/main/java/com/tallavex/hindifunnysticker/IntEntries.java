// Stand-in for a renamed dependency-injection internal: boxes an int for a provider.
package com.tallavex.hindifunnysticker;

public final class IntEntries {
    public static Integer of(int value) {
        return Integer.valueOf(value);
    }
}
