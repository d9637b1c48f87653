/*
 * Builds DefaultGraphQlManagerBlocking instances from configuration, a GraphQlClient, a
 * LocationResolver and a LocationSharingHeaderUpdater. create stores the four providers. get
 * resolves each once per call, in constructor order, and calls newInstance. newInstance performs
 * the construction for callers that already hold the dependencies.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.location.LocationResolver;
import com.jalnovo.sdk.internal.location.LocationSharingHeaderUpdater;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultGraphQlManagerBlocking_Factory implements Factory {
    private final Provider<ConfigurationProvider> configurationProvider;
    /**
     * Typed by GraphQlClient, so the manager receives whatever implementation the binding for that
     * type supplies.
     */
    private final Provider<GraphQlClient> graphQlClientProvider;
    private final Provider<LocationResolver> locationResolverProvider;
    /**
     * Both location dependencies are requested here. LocationResolver is also a dependency of
     * LocationHeaderPreparer_Factory.
     */
    private final Provider<LocationSharingHeaderUpdater> locationSharingHeaderUpdaterProvider;

    public DefaultGraphQlManagerBlocking_Factory(Provider<ConfigurationProvider> configurationProvider, Provider<GraphQlClient> graphQlClientProvider, Provider<LocationResolver> locationResolverProvider, Provider<LocationSharingHeaderUpdater> locationSharingHeaderUpdaterProvider) {
        this.configurationProvider = configurationProvider;
        this.graphQlClientProvider = graphQlClientProvider;
        this.locationResolverProvider = locationResolverProvider;
        this.locationSharingHeaderUpdaterProvider = locationSharingHeaderUpdaterProvider;
    }

    @Override
    public DefaultGraphQlManagerBlocking get() {
        // Every call builds a separate manager. Whether the client or location objects are shared
        // between managers depends only on how their providers are scoped.
        return newInstance(configurationProvider.get(), graphQlClientProvider.get(), locationResolverProvider.get(), locationSharingHeaderUpdaterProvider.get());
    }

    public static DefaultGraphQlManagerBlocking_Factory create(Provider<ConfigurationProvider> configurationProvider, Provider<GraphQlClient> graphQlClientProvider, Provider<LocationResolver> locationResolverProvider, Provider<LocationSharingHeaderUpdater> locationSharingHeaderUpdaterProvider) {
        return new DefaultGraphQlManagerBlocking_Factory(configurationProvider, graphQlClientProvider, locationResolverProvider, locationSharingHeaderUpdaterProvider);
    }

    public static DefaultGraphQlManagerBlocking newInstance(ConfigurationProvider configurationProvider, GraphQlClient graphQlClient, LocationResolver locationResolver, LocationSharingHeaderUpdater locationSharingHeaderUpdater) {
        return new DefaultGraphQlManagerBlocking(configurationProvider, graphQlClient, locationResolver, locationSharingHeaderUpdater);
    }
}
