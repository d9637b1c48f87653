/*
 * Supplies the PreferenceApi by passing a RetrofitClient from the provider to
 * BookmarkModule2.providePreferenceApi on each get(). The API is the first input
 * PreferencesRepositoryFactory needs to build RemoteBookmarks.
 */
package app.di2;

import com.evtetec.api.unison.PreferenceApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

public final class PreferenceApiFactory implements Factory {
  public final BookmarkModule2 module;

  public final Provider<RetrofitClient> retrofitClientProvider;

  public PreferenceApiFactory(BookmarkModule2 module,
      Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public PreferenceApi get() {
    return providePreferenceApi(module, retrofitClientProvider.get());
  }

  public static PreferenceApiFactory create(BookmarkModule2 module,
      Provider<RetrofitClient> retrofitClientProvider) {
    return new PreferenceApiFactory(module, retrofitClientProvider);
  }

  public static PreferenceApi providePreferenceApi(BookmarkModule2 instance,
      RetrofitClient retrofitClient) {
    // Callers that already hold a client can call this directly. A null API from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceApi(retrofitClient));
  }
}
