/*
 * Produces the List of RequestPreparer objects for Dagger by calling provideRequestPreparers on a
 * GraphQlRequestPreparerModule instance. It passes that method a LocationHeaderPreparer and a
 * PlatformIdHeaderPreparer. get resolves both preparers per call and forwards them, with the
 * stored module, to the static provideRequestPreparers.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.edge.request.RequestPreparer;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GraphQlRequestPreparerModule_ProvideRequestPreparersFactory implements Factory {
    /**
     * Held as an instance, unlike DBModule whose provider methods are called statically, because
     * provideRequestPreparers is invoked on the module object. It must be non-null when get runs.
     */
    private final GraphQlRequestPreparerModule module;
    private final Provider<LocationHeaderPreparer> locationHeaderPreparerProvider;
    private final Provider<PlatformIdHeaderPreparer> platformIdHeaderPreparerProvider;

    public GraphQlRequestPreparerModule_ProvideRequestPreparersFactory(GraphQlRequestPreparerModule module, Provider<LocationHeaderPreparer> locationHeaderPreparerProvider, Provider<PlatformIdHeaderPreparer> platformIdHeaderPreparerProvider) {
        this.module = module;
        this.locationHeaderPreparerProvider = locationHeaderPreparerProvider;
        this.platformIdHeaderPreparerProvider = platformIdHeaderPreparerProvider;
    }

    @Override
    public List<RequestPreparer> get() {
        return provideRequestPreparers(module, locationHeaderPreparerProvider.get(), platformIdHeaderPreparerProvider.get());
    }

    public static GraphQlRequestPreparerModule_ProvideRequestPreparersFactory create(GraphQlRequestPreparerModule module, Provider<LocationHeaderPreparer> locationHeaderPreparerProvider, Provider<PlatformIdHeaderPreparer> platformIdHeaderPreparerProvider) {
        return new GraphQlRequestPreparerModule_ProvideRequestPreparersFactory(module, locationHeaderPreparerProvider, platformIdHeaderPreparerProvider);
    }

    /**
     * A null result from the module makes this call fail with a NullPointerException instead of
     * returning null, so consumers never receive a null list from here.
     */
    public static List<RequestPreparer> provideRequestPreparers(GraphQlRequestPreparerModule module, LocationHeaderPreparer locationHeaderPreparer, PlatformIdHeaderPreparer platformIdHeaderPreparer) {
        // The module's result passes through checkNotNullFromProvides before the raw cast to List. The cast is
        // unchecked, so element types are not verified here.
        return (List) Preconditions.checkNotNullFromProvides(module.provideRequestPreparers(locationHeaderPreparer, platformIdHeaderPreparer));
    }
}
