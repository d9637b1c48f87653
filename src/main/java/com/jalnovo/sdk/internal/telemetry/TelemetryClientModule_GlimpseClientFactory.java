/*
 * Exposes TelemetryClientModule's glimpseClient method as a Dagger Factory. get() resolves the
 * configuration and converter Providers. The static glimpseClient then asks the module for a
 * TelemetryClient and checks that it is not null before returning it.
 */
package com.jalnovo.sdk.internal.telemetry;

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider;
import com.jalnovo.sdk.internal.networking.ConverterProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TelemetryClientModule_GlimpseClientFactory implements Factory {

    /**
     * This module instance's glimpseClient method builds the client, and every get() call goes
     * through the same object.
     */
    private final TelemetryClientModule module;

    private final Provider configurationProvider;

    private final Provider convertersProvider;

    public TelemetryClientModule_GlimpseClientFactory(TelemetryClientModule module, Provider configurationProvider, Provider convertersProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.convertersProvider = convertersProvider;
    }

    public static TelemetryClientModule_GlimpseClientFactory create(TelemetryClientModule module, Provider configurationProvider, Provider convertersProvider) {
        return new TelemetryClientModule_GlimpseClientFactory(module, configurationProvider, convertersProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
     * client never reaches a caller.
     */
    public static TelemetryClient glimpseClient(TelemetryClientModule module, ConfigurationProvider configurationProvider, ConverterProvider convertersProvider) {
        // The module's result goes through Preconditions.checkNotNullFromProvides before the cast; keep that call when changing
        // this line.
        return (TelemetryClient) Preconditions.checkNotNullFromProvides(module.glimpseClient(configurationProvider, convertersProvider));
    }

    @Override
    public TelemetryClient get() {
        // Both Providers are fetched on every call, and the module is asked for a client each
        // time.
        return glimpseClient(module, (ConfigurationProvider) configurationProvider.get(), (ConverterProvider) convertersProvider.get());
    }
}
