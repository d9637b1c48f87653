/*
 * Supplies a DeviceInstallIdRepository that DeviceInstallIdModule builds from Android
 * SharedPreferences, resolved from the provider on every get(). The static method is named after
 * SharedPreferences, but it returns the repository, not the preferences.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.identity.DeviceInstallIdRepository;

import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory {
  public final DeviceInstallIdModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public SharedPreferencesFactory(DeviceInstallIdModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceInstallIdRepository get() {
    return provideSharedPreferences(module, preferencesProvider.get());
  }

  public static SharedPreferencesFactory create(DeviceInstallIdModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new SharedPreferencesFactory(module, preferencesProvider);
  }

  public static DeviceInstallIdRepository provideSharedPreferences(DeviceInstallIdModule instance,
      SharedPreferences preferences) {
    // A null repository from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInstallIdRepository(preferences));
  }
}
