/*
 * Produces a PhotoRepository from two EntityStore instances, a BookmarkRepository and a
 * BookmarkMapper via the PhotoModule's provideImageGalleryRepository. get() pulls the four inputs
 * from their providers in field order and forwards them to the static providePlaybackEngine, which
 * rejects a null result. No value is kept between calls.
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
 * Takes the same inputs as PlaybackStateFactory but calls provideImageGalleryRepository rather than
 * providePhotoRepository. Keep the two apart when rewiring.
 */
public final class PlaybackEngineFactory implements Factory {
  public final PhotoModule module;

  /**
   * The first EntityStore; it has the same type as the second, so only its position tells them
   * apart.
   */
  public final Provider<EntityStore> entityStore1Provider;

  /**
   * The second EntityStore, which is passed after the first.
   */
  public final Provider<EntityStore> entityStore2Provider;

  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public final Provider<BookmarkMapper> bookmarkMapperProvider;

  public PlaybackEngineFactory(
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

  public static PlaybackEngineFactory create(
      PhotoModule module,
      Provider<EntityStore> entityStore1Provider,
      Provider<EntityStore> entityStore2Provider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<BookmarkMapper> bookmarkMapperProvider) {
    return new PlaybackEngineFactory(
        module,
        entityStore1Provider,
        entityStore2Provider,
        bookmarkRepositoryProvider,
        bookmarkMapperProvider);
  }

  public static PhotoRepository providePlaybackEngine(
          PhotoModule instance,
          EntityStore entityStore1,
          EntityStore entityStore2,
          BookmarkRepository bookmarkRepository,
          BookmarkMapper bookmarkMapper) {
    // The two stores go in the order given; swapping them still compiles because both are
    // EntityStore.
    return Preconditions.checkNotNullFromProvides(instance.provideImageGalleryRepository(entityStore1, entityStore2, bookmarkRepository, bookmarkMapper));
  }

  @Override
  public PhotoRepository get() {
    // Each get() asks all four providers again, and a throw from one stops the ones after it.
    return providePlaybackEngine(
        module,
        entityStore1Provider.get(),
        entityStore2Provider.get(),
        bookmarkRepositoryProvider.get(),
        bookmarkMapperProvider.get());
  }
}
