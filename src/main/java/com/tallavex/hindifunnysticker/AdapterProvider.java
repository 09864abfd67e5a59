package com.tallavex.hindifunnysticker;

public final class AdapterProvider implements InstanceFactory {
    public final InstanceSource contentSource;

    public final InstanceSource invoicePayloadSource;

    public final InstanceSource alternateSource;

    public AdapterProvider(InstanceSource content, InstanceSource invoicePayload, InstanceSource alternate) {
        this.contentSource = content;
        this.invoicePayloadSource = invoicePayload;
        this.alternateSource = alternate;
    }

    @Override
    public final Object get() {
        DefaultLoader primary = (DefaultLoader) this.contentSource.get();
        ListeningExecutor executor = AdExecutors.background;
        NullChecks.checkNotNull(executor);
        AlternateLoader alternate = (AlternateLoader) this.alternateSource.get();
        // Both loaders are resolved before the flag is read. When the flag is false the content
        // loader is used, otherwise the alternate one; both run on the background executor.
        if (!(Boolean) FlagStore.instance().get(FeatureFlags.useAlternateLoader)) {
            return new ExecutorLoader(primary, executor);
        }
        return new ExecutorLoader(alternate, executor);
    }
}
