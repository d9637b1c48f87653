/*
 * Supplies the OneIdTestUrlSettings that SettingsAppModule.createOneIdTestUrlRepository builds
 * from the Application. get() resolves the application and forwards it with the stored module to
 * the static provideAppStore, so each call asks the module again.
 */
package app.di.factories;

import android.app.Application;

import app.config3.OneIdTestUrlSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppStoreFactory implements Factory {
    public final Provider<Application> applicationProvider;
    public final SettingsAppModule module;

    public AppStoreFactory(SettingsAppModule settingsAppModule, Provider<Application> provider) {
        this.module = settingsAppModule;
        this.applicationProvider = provider;
    }

    public static AppStoreFactory create(SettingsAppModule settingsAppModule, Provider<Application> provider) {
        return new AppStoreFactory(settingsAppModule, provider);
    }

    /**
     * A null from the module throws a NullPointerException here, so callers never receive a null
     * OneIdTestUrlSettings.
     */
    public static OneIdTestUrlSettings provideAppStore(SettingsAppModule settingsAppModule, Application application) {
        // The module's result goes through checkNotNullFromProvides and is cast back to OneIdTestUrlSettings.
        return (OneIdTestUrlSettings) Preconditions.checkNotNullFromProvides(settingsAppModule.createOneIdTestUrlRepository(application));
    }

    @Override
    public OneIdTestUrlSettings get() {
        // The application is fetched from its provider on every call, not once in the constructor.
        return provideAppStore(this.module, this.applicationProvider.get());
    }
}
