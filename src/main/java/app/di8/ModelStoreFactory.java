/*
 * Creates a UriFactory from a StringHelper using PlayerViewModelModule.provideUriFactory. The
 * static provideModelStore does the work and rejects a null result; get() just supplies the stored
 * module and a StringHelper fetched from the provider.
 */
package app.di8;

import helpers.StringHelper;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.UriFactory;

/**
 * Provides UriFactory through provideUriFactory, reading the StringHelper provider on
 * each get().
 */
public final class ModelStoreFactory implements Factory<UriFactory> {
  public final PlayerViewModelModule module;

  /**
   * Not read until get() runs, so the StringHelper binding only needs to be ready by then, not at
   * construction.
   */
  public final Provider<StringHelper> stringHelperProvider;

  public ModelStoreFactory(PlayerViewModelModule module,
      Provider<StringHelper> stringHelperProvider) {
    this.module = module;

    this.stringHelperProvider = stringHelperProvider;

  }

  public static ModelStoreFactory create(PlayerViewModelModule module,
      Provider<StringHelper> stringHelperProvider) {
    return new ModelStoreFactory( module,  stringHelperProvider);
  }

  public static UriFactory provideModelStore(PlayerViewModelModule instance,
      StringHelper stringHelper) {
    return Preconditions.checkNotNull(instance.provideUriFactory( stringHelper));
  }

  @Override
  public UriFactory get() {
    return provideModelStore(module, stringHelperProvider.get());
  }
}
