/*
 * Supplies InMemoryBookmarks from BookmarkModule2.provideMemoryBookmarks, passing it the
 * BookmarkMapper resolved on each get(). The mapper is the same type that ContentCacheFactory2
 * supplies.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mapping.BookmarkMapper;

import bookmark.InMemoryBookmarks;

import dagger.internal.Preconditions;

public final class ImageLoaderFactory2 implements Factory {
  public final BookmarkModule2 module;

  public final Provider<BookmarkMapper> bookmarkMapperProvider;

  public ImageLoaderFactory2(BookmarkModule2 module,
      Provider<BookmarkMapper> bookmarkMapperProvider) {
    this.module = module;
    this.bookmarkMapperProvider = bookmarkMapperProvider;
  }

  @Override
  public InMemoryBookmarks get() {
    return provideImageLoader(module, bookmarkMapperProvider.get());
  }

  public static ImageLoaderFactory2 create(BookmarkModule2 module,
      Provider<BookmarkMapper> bookmarkMapperProvider) {
    return new ImageLoaderFactory2(module, bookmarkMapperProvider);
  }

  public static InMemoryBookmarks provideImageLoader(BookmarkModule2 instance,
      BookmarkMapper contentDao) {
    // contentDao is the BookmarkMapper. A null InMemoryBookmarks from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMemoryBookmarks(contentDao));
  }
}
