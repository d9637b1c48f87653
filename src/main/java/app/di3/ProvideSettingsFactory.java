/*
 * Supplies a Config2 by resolving an AppComponent2, an AlertHelper and SharedPreferences and
 * passing them to PermissionsHelperModule.createLocationPermissionHelper. The Config2 it returns
 * is the second input ProvideSessionFactory needs.
 */
package app.di3;

import android.content.SharedPreferences;

import app.di.AppComponent2;

import app.push.permission.Config2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import platform.AlertHelper;

public final class ProvideSettingsFactory implements Factory<Config2> {
    public final PermissionsHelperModule module;

    public final Provider<AppComponent2> clientProvider;

    public final Provider<AlertHelper> keyProvider;

    public final Provider<SharedPreferences> preferencesProvider;

    /**
     * The three provider parameters have different types, so passing them in a swapped order is a
     * compile error.
     */
    public ProvideSettingsFactory(PermissionsHelperModule module,
          Provider<AppComponent2> clientProvider, Provider<AlertHelper> keyProvider,
          Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.keyProvider = keyProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Config2 get() {
        // All three providers are resolved on each call, client first, then key, then preferences.
        // None of the results is kept.
        return provideSettings(module, clientProvider.get(), keyProvider.get(), preferencesProvider.get());
    }

    public static ProvideSettingsFactory create(PermissionsHelperModule module,
          Provider<AppComponent2> clientProvider, Provider<AlertHelper> keyProvider,
          Provider<SharedPreferences> preferencesProvider) {
        return new ProvideSettingsFactory(module, clientProvider, keyProvider, preferencesProvider);
    }

    public static Config2 provideSettings(PermissionsHelperModule instance,
          AppComponent2 client, AlertHelper key, SharedPreferences preferences) {
        // A null Config2 from createLocationPermissionHelper is rejected with a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createLocationPermissionHelper(client, key, preferences));
    }
}
