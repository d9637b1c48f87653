package app.di;

import app.analytics3.AppConfig;

import dagger.internal.Provider;

import logging.LogHandler;

import inject.Factory;
import inject.Preconditions;

/**
 * Builds the AppConfig through the module's provideCrumbWriter from a LogHandler.
 */
public final class TaskProviderFactory implements Factory<AppConfig> {

    public final AppServicesModule module;
    public final Provider<LogHandler> provider;

    public TaskProviderFactory(AppServicesModule module, Provider<LogHandler> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TaskProviderFactory create(AppServicesModule module, Provider<LogHandler> provider) {
        return new TaskProviderFactory(module, provider);
    }

    public static AppConfig provideTask(AppServicesModule module, LogHandler context) {
        return Preconditions.checkNotNull(module.provideCrumbWriter(context));
    }

    /**
     * The LogHandler is fetched on each call; a null result is caught by checkNotNull.
     */
    @Override
    public AppConfig get() {
        return provideTask(module, provider.get());
    }
}
