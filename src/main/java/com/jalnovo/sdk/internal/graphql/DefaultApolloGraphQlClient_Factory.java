/*
 * Builds DefaultApolloGraphQlClient objects for Dagger. The constructor stores one Provider, and
 * each get() call pulls a CustomScalarTypeAdapterProvider from it and passes it to newInstance,
 * which calls the client constructor.
 */
package com.jalnovo.sdk.internal.graphql;

import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultApolloGraphQlClient_Factory implements Factory {

    private final Provider adapterProvider;

    public DefaultApolloGraphQlClient_Factory(Provider customScalarTypeAdapterProvider) {
        adapterProvider = customScalarTypeAdapterProvider;
    }

    public static DefaultApolloGraphQlClient_Factory create(Provider customScalarTypeAdapterProvider) {
        return new DefaultApolloGraphQlClient_Factory(customScalarTypeAdapterProvider);
    }

    public static DefaultApolloGraphQlClient newInstance(CustomScalarTypeAdapterProvider customScalarTypeAdapterProvider) {
        return new DefaultApolloGraphQlClient(customScalarTypeAdapterProvider);
    }

    @Override
    public DefaultApolloGraphQlClient get() {
        // A new client is built on every call. The cast throws ClassCastException if the raw
        // Provider returns some other type.
        return newInstance((CustomScalarTypeAdapterProvider) adapterProvider.get());
    }
}
