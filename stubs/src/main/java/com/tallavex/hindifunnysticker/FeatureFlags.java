// Stand-in for the ads SDK's feature flags.
package com.tallavex.hindifunnysticker;

public final class FeatureFlags {
    public static final FeatureFlag useAlternateLoader = new FeatureFlag("use_alternate_loader", false);
}
