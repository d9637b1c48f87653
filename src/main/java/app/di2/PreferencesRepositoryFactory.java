/*
 * get() resolves the three inputs on every call and passes them through the static
 * providePreferencesRepository, which callers that already hold the objects can call directly. The
 * PreferenceApi is the type PreferenceApiFactory supplies. The RemoteBookmarks result is one of
 * the three inputs MediaSessionFactory combines into UpdateAwareBookmarks.
 */
package app.di2;

import com.evtetec.api.unison.PreferenceApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mapping.BookmarkMapper;

import bookmark.RemoteBookmarks;

import dagger.internal.Preconditions;

/**
 * Builds RemoteBookmarks from the PreferenceApi, a AppComponent and the BookmarkMapper.
 */
public final class PreferencesRepositoryFactory implements Factory {
  public final BookmarkModule2 module;

  public final Provider<PreferenceApi> preferenceApiProvider;

  /**
   * This provider yields an AppComponent, which becomes the dataSource argument.
   */
  public final Provider<AppComponent> configurationProvider;

  public final Provider<BookmarkMapper> bookmarkMapperProvider;

  public PreferencesRepositoryFactory(BookmarkModule2 module,
      Provider<PreferenceApi> preferenceApiProvider,
      Provider<AppComponent> configurationProvider,
      Provider<BookmarkMapper> bookmarkMapperProvider) {
    this.module = module;
    this.preferenceApiProvider = preferenceApiProvider;
    this.configurationProvider = configurationProvider;
    this.bookmarkMapperProvider = bookmarkMapperProvider;
  }

  @Override
  public RemoteBookmarks get() {
    // Arguments are positional: the api first, then the AppComponent, then the mapper, in the
    // order providePreferencesRepository declares them.
    return providePreferencesRepository(module, preferenceApiProvider.get(), configurationProvider.get(), bookmarkMapperProvider.get());
  }

  public static PreferencesRepositoryFactory create(BookmarkModule2 module,
      Provider<PreferenceApi> preferenceApiProvider,
      Provider<AppComponent> configurationProvider,
      Provider<BookmarkMapper> bookmarkMapperProvider) {
    return new PreferencesRepositoryFactory(module, preferenceApiProvider, configurationProvider, bookmarkMapperProvider);
  }

  /**
   * dataSource is the AppComponent and contentDao is the BookmarkMapper. Their order
   * must match provideRemoteBookmarks.
   */
  public static RemoteBookmarks providePreferencesRepository(BookmarkModule2 instance,
      PreferenceApi preferenceApi, AppComponent dataSource, BookmarkMapper contentDao) {
    // A null RemoteBookmarks from the module becomes a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteBookmarks(preferenceApi, dataSource, contentDao));
  }
}
