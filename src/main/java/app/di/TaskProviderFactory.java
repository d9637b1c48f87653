package app.di;

import app.analytics3.AppConfig;

import dagger.internal.Provider;

import datadog.logging.filter.DatadogLogHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the AppConfig through the module's provideCrumbWriter from a DatadogLogHandler.
 */
public final class TaskProviderFactory implements Factory<AppConfig> {

    public final AppServicesModule module;
    public final Provider<DatadogLogHandler> provider;

    public TaskProviderFactory(AppServicesModule module, Provider<DatadogLogHandler> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TaskProviderFactory create(AppServicesModule module, Provider<DatadogLogHandler> provider) {
        return new TaskProviderFactory(module, provider);
    }

    public static AppConfig provideTask(AppServicesModule module, DatadogLogHandler context) {
        return Preconditions.checkNotNull(module.provideCrumbWriter(context));
    }

    /**
     * The DatadogLogHandler is fetched on each call; a null result is caught by checkNotNull.
     */
    @Override
    public AppConfig get() {
        return provideTask(module, provider.get());
    }
}
