/*
 * Makes QoETelemetryClient objects. get() resolves a ConfigurationProvider and a ConverterProvider
 * from the two stored Providers and hands them to newInstance, which calls the client constructor.
 */
package com.jalnovo.sdk.internal.telemetry;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.networking.ConverterProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class QoETelemetryClient_Factory implements Factory {

    private final Provider configurationProvider;

    private final Provider convertersProvider;

    /**
     * configProvider is stored as configurationProvider. create passes its arguments in the same
     * order, configuration first.
     */
    public QoETelemetryClient_Factory(Provider configProvider, Provider convertersProvider) {
        this.configurationProvider = configProvider;
        this.convertersProvider = convertersProvider;
    }

    public static QoETelemetryClient_Factory create(Provider configProvider, Provider convertersProvider) {
        return new QoETelemetryClient_Factory(configProvider, convertersProvider);
    }

    public static QoETelemetryClient newInstance(ConfigurationProvider configProvider, ConverterProvider converterProvider) {
        return new QoETelemetryClient(configProvider, converterProvider);
    }

    @Override
    public QoETelemetryClient get() {
        // Each call returns a new client, and both Providers are queried again every time.
        return newInstance((ConfigurationProvider) configurationProvider.get(), (ConverterProvider) convertersProvider.get());
    }
}
