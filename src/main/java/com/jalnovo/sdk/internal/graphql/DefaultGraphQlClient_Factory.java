/*
 * Dagger factory for DefaultGraphQlClient, whose only dependency is a Converter from the core
 * networking converters package. get resolves the converter on each call and passes it to
 * newInstance.
 */
package com.jalnovo.sdk.internal.graphql;

import com.disneystreaming.core.networking.converters.Converter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultGraphQlClient_Factory implements Factory {
    private final Provider<Converter> converterProvider;

    public DefaultGraphQlClient_Factory(Provider<Converter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    @Override
    public DefaultGraphQlClient get() {
        return newInstance(converterProvider.get());
    }

    public static DefaultGraphQlClient_Factory create(Provider<Converter> converterProvider) {
        return new DefaultGraphQlClient_Factory(converterProvider);
    }

    /**
     * Builds a client around an existing converter without going through a provider.
     */
    public static DefaultGraphQlClient newInstance(Converter converter) {
        return new DefaultGraphQlClient(converter);
    }
}
