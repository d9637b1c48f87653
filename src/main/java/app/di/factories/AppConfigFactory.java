/*
 * Supplies the AutoPlaySettings that SettingsAppModule.createAutoPlayRepository builds from the
 * Application. get() resolves the application from applicationProvider and hands it, with the
 * stored module, to the static provideConfig.
 */
package app.di.factories;

import android.app.Application;

import app.config3.AutoPlaySettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppConfigFactory implements Factory {
    public final Provider<Application> applicationProvider;
    public final SettingsAppModule module;

    public AppConfigFactory(SettingsAppModule settingsAppModule, Provider<Application> provider) {
        this.module = settingsAppModule;
        this.applicationProvider = provider;
    }

    public static AppConfigFactory create(SettingsAppModule settingsAppModule, Provider<Application> provider) {
        return new AppConfigFactory(settingsAppModule, provider);
    }

    /**
     * Callers that already hold an Application can call this directly; a null from the module is
     * not returned, since checkNotNullFromProvides throws a NullPointerException instead.
     */
    public static AutoPlaySettings provideConfig(SettingsAppModule settingsAppModule, Application application) {
        return (AutoPlaySettings) Preconditions.checkNotNullFromProvides(settingsAppModule.createAutoPlayRepository(application));
    }

    @Override
    public AutoPlaySettings get() {
        return provideConfig(this.module, this.applicationProvider.get());
    }
}
