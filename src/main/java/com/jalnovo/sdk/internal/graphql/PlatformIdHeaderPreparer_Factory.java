/*
 * Builds PlatformIdHeaderPreparer instances from a raw transaction provider and a
 * ConfigurationProvider, following the same pattern as LocationHeaderPreparer_Factory.
 * Configuration is resolved on each get call. The transaction provider is forwarded unresolved for
 * the preparer to query later.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlatformIdHeaderPreparer_Factory implements Factory {
    private final Provider<ConfigurationProvider> configurationProvider;
    /**
     * Raw Provider with no type argument. This factory never calls get on it, so nothing here
     * checks what it yields.
     */
    private final Provider transactionProvider;

    public PlatformIdHeaderPreparer_Factory(Provider transactionProvider, Provider<ConfigurationProvider> configurationProvider) {
        this.transactionProvider = transactionProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public PlatformIdHeaderPreparer get() {
        return newInstance(transactionProvider, configurationProvider.get());
    }

    public static PlatformIdHeaderPreparer_Factory create(Provider transactionProvider, Provider<ConfigurationProvider> configurationProvider) {
        return new PlatformIdHeaderPreparer_Factory(transactionProvider, configurationProvider);
    }

    public static PlatformIdHeaderPreparer newInstance(Provider transaction, ConfigurationProvider configurationProvider) {
        return new PlatformIdHeaderPreparer(transaction, configurationProvider);
    }
}
