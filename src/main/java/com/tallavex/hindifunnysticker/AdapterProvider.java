package com.tallavex.hindifunnysticker;

public final class AdapterProvider implements InstanceFactory {
    public final InstanceSource contentSource;

    public final InstanceSource invoicePayloadSource;

    public final InstanceSource currencySource;

    public AdapterProvider(InstanceSource content, InstanceSource invoicePayload, InstanceSource currency) {
        this.contentSource = content;
        this.invoicePayloadSource = invoicePayload;
        this.currencySource = currency;
    }

    @Override
    public final Object get() {
        DefaultLoader primary = (DefaultLoader) this.contentSource.get();
        ListeningExecutor provider = AdExecutors.background;
        NullChecks.checkNotNull(provider);
        AlternateLoader currency = (AlternateLoader) this.currencySource.get();
        FeatureFlag flag = FeatureFlags.useAlternateLoader;
        // Both loaders are resolved before the flag is read. When the flag is false the content
        // loader is used, otherwise the currency one; both run on the background executor.
        if (!((Boolean) FlagStore.instance().get(flag)).booleanValue()) {
            return new ExecutorLoader(primary, provider);
        }
        return new ExecutorLoader(currency, provider);
    }
}
