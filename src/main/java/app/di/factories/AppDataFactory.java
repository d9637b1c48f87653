/*
 * Supplies the DownloadSettingsRepository that SettingsAppModule.createDownloadRepository builds
 * from the Application. get() resolves the application and passes it, with the stored module, to
 * the static provideAppData.
 */
package app.di.factories;

import android.app.Application;

import app.config3.DownloadSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppDataFactory implements Factory {
    public final Provider<Application> applicationProvider;
    public final SettingsAppModule module;

    public AppDataFactory(SettingsAppModule settingsAppModule, Provider<Application> provider) {
        this.module = settingsAppModule;
        this.applicationProvider = provider;
    }

    public static AppDataFactory create(SettingsAppModule settingsAppModule, Provider<Application> provider) {
        return new AppDataFactory(settingsAppModule, provider);
    }

    /**
     * Static entry point for an Application that is already resolved; a null repository from the
     * module ends in a NullPointerException rather than a null return.
     */
    public static DownloadSettingsRepository provideAppData(SettingsAppModule settingsAppModule, Application application) {
        return (DownloadSettingsRepository) Preconditions.checkNotNullFromProvides(settingsAppModule.createDownloadRepository(application));
    }

    @Override
    public DownloadSettingsRepository get() {
        return provideAppData(this.module, this.applicationProvider.get());
    }
}
