/*
 * Builds UpdateAwareBookmarks from three bookmark inputs: InMemoryBookmarks, RemoteBookmarks and a
 * BookmarkMapper. Each is pulled from its provider on every get() and passed to
 * BookmarkModule2.provideUpdateAwareBookmarks. These are the types that ImageLoaderFactory2,
 * PreferencesRepositoryFactory and ContentCacheFactory2 supply, and the result is the input
 * SessionFactory turns into a BookmarkRepository.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mapping.BookmarkMapper;

import bookmark.InMemoryBookmarks;
import bookmark.RemoteBookmarks;
import app.bookmarks.UpdateAwareBookmarks;

import dagger.internal.Preconditions;

public final class MediaSessionFactory implements Factory {
  public final BookmarkModule2 module;

  public final Provider<InMemoryBookmarks> inMemoryBookmarksProvider;

  public final Provider<RemoteBookmarks> remoteBookmarksProvider;

  public final Provider<BookmarkMapper> bookmarkMapperProvider;

  public MediaSessionFactory(BookmarkModule2 module,
      Provider<InMemoryBookmarks> inMemoryBookmarksProvider,
      Provider<RemoteBookmarks> remoteBookmarksProvider,
      Provider<BookmarkMapper> bookmarkMapperProvider) {
    this.module = module;
    this.inMemoryBookmarksProvider = inMemoryBookmarksProvider;
    this.remoteBookmarksProvider = remoteBookmarksProvider;
    this.bookmarkMapperProvider = bookmarkMapperProvider;
  }

  @Override
  public UpdateAwareBookmarks get() {
    // The inputs come from three separate provider calls. Whether they share one BookmarkMapper
    // instance depends on how bookmarkMapperProvider is scoped.
    return provideMediaSession(module, inMemoryBookmarksProvider.get(), remoteBookmarksProvider.get(), bookmarkMapperProvider.get());
  }

  public static MediaSessionFactory create(BookmarkModule2 module,
      Provider<InMemoryBookmarks> inMemoryBookmarksProvider,
      Provider<RemoteBookmarks> remoteBookmarksProvider,
      Provider<BookmarkMapper> bookmarkMapperProvider) {
    return new MediaSessionFactory(module, inMemoryBookmarksProvider, remoteBookmarksProvider, bookmarkMapperProvider);
  }

  public static UpdateAwareBookmarks provideMediaSession(BookmarkModule2 instance,
      InMemoryBookmarks imageLoader, RemoteBookmarks preferencesRepository,
      BookmarkMapper contentDao) {
    // imageLoader is the InMemoryBookmarks and preferencesRepository is the RemoteBookmarks. The
    // names differ from the types, so keep the argument order aligned with
    // provideUpdateAwareBookmarks. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateAwareBookmarks(imageLoader, preferencesRepository, contentDao));
  }
}
