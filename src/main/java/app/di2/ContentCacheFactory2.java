/*
 * Supplies a BookmarkMapper from BookmarkModule2.provideBookmarkMapper. That method takes no
 * inputs, so the factory holds only the module.
 */
package app.di2;

import mapping.BookmarkMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentCacheFactory2 implements Factory {
  public final BookmarkModule2 module;

  public ContentCacheFactory2(BookmarkModule2 module) {
    this.module = module;
  }

  @Override
  public BookmarkMapper get() {
    return provideContentCache(module);
  }

  public static ContentCacheFactory2 create(BookmarkModule2 module) {
    return new ContentCacheFactory2(module);
  }

  public static BookmarkMapper provideContentCache(BookmarkModule2 instance) {
    // A null mapper from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarkMapper());
  }
}
