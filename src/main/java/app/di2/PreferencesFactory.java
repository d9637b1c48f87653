/*
 * Produces a ProfileStore by letting the SessionStoreModule's provideSharedPreferenceStore combine
 * a SharedPreferences instance with a StringHelper. get() fetches both from their providers and
 * calls the static providePreferences, which rejects a null store. ProfileRepositoryFactory takes
 * a ProfileStore as one of its inputs.
 */
package app.di2;

import android.content.SharedPreferences;

import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import store.ProfileStore;

public final class PreferencesFactory implements Factory {
  public final SessionStoreModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<StringHelper> stringHelperProvider;

  public PreferencesFactory(
      SessionStoreModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<StringHelper> stringHelperProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.stringHelperProvider = stringHelperProvider;
  }

  public static PreferencesFactory create(
      SessionStoreModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<StringHelper> stringHelperProvider) {
    return new PreferencesFactory(module, preferencesProvider, stringHelperProvider);
  }

  public static ProfileStore providePreferences(
          SessionStoreModule instance, SharedPreferences preferences, StringHelper stringHelper) {
    // checkNotNullFromProvides throws instead of returning null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSharedPreferenceStore(preferences, stringHelper));
  }

  @Override
  public ProfileStore get() {
    // Both providers are asked on each get(), and nothing is kept between calls.
    return providePreferences(
        module, preferencesProvider.get(), stringHelperProvider.get());
  }
}
