/*
 * Supplies the NotificationSettings that SettingsAppModule.createNotificationRepository builds
 * from the Application. get() resolves the application from its provider and forwards it, with the
 * stored module, to the static provideAppRouter.
 */
package app.di.factories;

import android.app.Application;

import app.config3.NotificationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppRouterFactory implements Factory {
    public final Provider<Application> applicationProvider;
    public final SettingsAppModule module;

    public AppRouterFactory(SettingsAppModule settingsAppModule, Provider<Application> provider) {
        this.module = settingsAppModule;
        this.applicationProvider = provider;
    }

    public static AppRouterFactory create(SettingsAppModule settingsAppModule, Provider<Application> provider) {
        return new AppRouterFactory(settingsAppModule, provider);
    }

    /**
     * Can be called directly with a resolved Application; if the module returns null,
     * checkNotNullFromProvides throws a NullPointerException instead of passing it on.
     */
    public static NotificationSettings provideAppRouter(SettingsAppModule settingsAppModule, Application application) {
        return (NotificationSettings) Preconditions.checkNotNullFromProvides(settingsAppModule.createNotificationRepository(application));
    }

    @Override
    public NotificationSettings get() {
        return provideAppRouter(this.module, this.applicationProvider.get());
    }
}
