/*
 * Builds LocationHeaderPreparer instances from a raw transaction provider and a LocationResolver.
 * Only the resolver is resolved in get. The transaction provider is handed over as is, so the
 * preparer can read from it later.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.internal.location.LocationResolver;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationHeaderPreparer_Factory implements Factory {
    private final Provider<LocationResolver> locationResolverProvider;
    private final Provider transactionProvider;

    /**
     * The untyped transaction provider comes first in every signature here, ahead of the resolver,
     * though the fields are declared in the opposite order.
     */
    public LocationHeaderPreparer_Factory(Provider transactionProvider, Provider<LocationResolver> locationResolverProvider) {
        this.transactionProvider = transactionProvider;
        this.locationResolverProvider = locationResolverProvider;
    }

    @Override
    public LocationHeaderPreparer get() {
        return newInstance(transactionProvider, locationResolverProvider.get());
    }

    public static LocationHeaderPreparer_Factory create(Provider transactionProvider, Provider<LocationResolver> locationResolverProvider) {
        return new LocationHeaderPreparer_Factory(transactionProvider, locationResolverProvider);
    }

    public static LocationHeaderPreparer newInstance(Provider transaction, LocationResolver locationResolver) {
        return new LocationHeaderPreparer(transaction, locationResolver);
    }
}
