package app.di.factories;

import app.settingsintent.SettingsIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns the page id string into a SettingsIntent through loadPageIntent. The id is read from
 * routeIdProvider on every get(), so each call uses whatever id the provider currently gives.
 */
public final class RouteFactory implements Factory {
    public final SettingsModule parent;
    public final Provider<String> routeIdProvider;

    public RouteFactory(SettingsModule settingsModule, Provider<String> provider) {
        this.parent = settingsModule;
        this.routeIdProvider = provider;
    }

    public static RouteFactory create(SettingsModule settingsModule, Provider<String> provider) {
        return new RouteFactory(settingsModule, provider);
    }

    public static SettingsIntent provideRoute(SettingsModule settingsModule, String str) {
        return (SettingsIntent) Preconditions.checkNotNullFromProvides(settingsModule.loadPageIntent(str));
    }

    @Override
    public SettingsIntent get() {
        return provideRoute(this.parent, this.routeIdProvider.get());
    }
}
