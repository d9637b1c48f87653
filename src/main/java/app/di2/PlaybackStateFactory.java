/*
 * Supplies a PhotoRepository that the PhotoModule's providePhotoRepository builds from two
 * EntityStore values, a BookmarkRepository and a BookmarkMapper. get() fetches each input from its
 * provider, in the order the fields are declared, and calls the static providePlaybackState, which
 * callers with ready values may also use. Nothing is cached.
 */
package app.di2;

import app.bookmarks.BookmarkRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.analytics.PhotoRepository;

import mapping.BookmarkMapper;

import dagger.internal.Preconditions;

import store.EntityStore;

/**
 * Builds a PhotoRepository via providePhotoRepository. PlaybackEngineFactory takes the same inputs
 * but calls provideImageGalleryRepository.
 */
public final class PlaybackStateFactory implements Factory {
  public final PhotoModule module;

  /**
   * entityStore1Provider and entityStore2Provider share the type EntityStore, so the compiler does
   * not catch them being wired the wrong way round.
   */
  public final Provider<EntityStore> entityStore1Provider;

  public final Provider<EntityStore> entityStore2Provider;

  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public final Provider<BookmarkMapper> bookmarkMapperProvider;

  public PlaybackStateFactory(
      PhotoModule module,
      Provider<EntityStore> entityStore1Provider,
      Provider<EntityStore> entityStore2Provider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<BookmarkMapper> bookmarkMapperProvider) {
    this.module = module;
    this.entityStore1Provider = entityStore1Provider;
    this.entityStore2Provider = entityStore2Provider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.bookmarkMapperProvider = bookmarkMapperProvider;
  }

  public static PlaybackStateFactory create(
      PhotoModule module,
      Provider<EntityStore> entityStore1Provider,
      Provider<EntityStore> entityStore2Provider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<BookmarkMapper> bookmarkMapperProvider) {
    return new PlaybackStateFactory(
        module,
        entityStore1Provider,
        entityStore2Provider,
        bookmarkRepositoryProvider,
        bookmarkMapperProvider);
  }

  public static PhotoRepository providePlaybackState(
          PhotoModule instance,
          EntityStore entityStore1,
          EntityStore entityStore2,
          BookmarkRepository bookmarkRepository,
          BookmarkMapper bookmarkMapper) {
    // Throws a NullPointerException if providePhotoRepository returns null; entityStore1 is always
    // passed as the first EntityStore argument.
    return Preconditions.checkNotNullFromProvides(instance.providePhotoRepository(entityStore1, entityStore2, bookmarkRepository, bookmarkMapper));
  }

  @Override
  public PhotoRepository get() {
    // All four providers are called on each get(), from left to right.
    return providePlaybackState(
        module,
        entityStore1Provider.get(),
        entityStore2Provider.get(),
        bookmarkRepositoryProvider.get(),
        bookmarkMapperProvider.get());
  }
}
