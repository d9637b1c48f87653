package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.CacheStorage;

/**
 * CacheStorage from BlogModule.createBlogEntryStorage. It has the same type as
 * SessionStateFactory's output, which comes from createBlogStorage instead.
 */
public final class PlaybackStateFactory2 implements Factory<CacheStorage> {
  public final BlogModule module;

  public PlaybackStateFactory2(BlogModule module) {
    this.module = module;
  }

  @Override
  public CacheStorage get() {
    return createBlogEntryStorage(module);
  }

  public static PlaybackStateFactory2 create(BlogModule module) {
    return new PlaybackStateFactory2(module);
  }

  /**
   * A null result throws NullPointerException.
   */
  public static CacheStorage createBlogEntryStorage(BlogModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.createBlogEntryStorage());
  }
}
