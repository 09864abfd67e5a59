/*
 * Checks that AdapterProvider wraps its chosen loader in an ExecutorLoader on
 * AdExecutors.background, and picks the content loader unless FeatureFlags.useAlternateLoader is
 * true in FlagStore.
 */
package com.tallavex.hindifunnysticker;

import static org.junit.Assert.*;

import org.junit.Test;

public class AdapterProviderTest {
    @Test
    public void theFeatureFlagPicksTheContentOrTheAlternateLoaderBothOnTheBackgroundExecutor() {
        DefaultLoader content = new DefaultLoader() {};
        AlternateLoader alternate = new AlternateLoader() {};
        // The second supplier returns null; neither branch checked here depends on it.
        AdapterProvider provider = new AdapterProvider(() -> content, () -> null, () -> alternate);
        ExecutorLoader loader = (ExecutorLoader) provider.get();
        assertSame(content, loader.loader);
        assertSame(AdExecutors.background, loader.executor);
        // FlagStore is a shared singleton, so the finally block clears it or later tests would get
        // the alternate loader.
        FlagStore.instance().values.put(FeatureFlags.useAlternateLoader, true);
        try {
            loader = (ExecutorLoader) provider.get();
            assertSame(alternate, loader.loader);
            assertSame(AdExecutors.background, loader.executor);
        } finally {
            FlagStore.instance().values.clear();
        }
    }
}
