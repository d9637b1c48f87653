package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.CacheStorage;

/**
 * CacheStorage from PlayerModule.createBlogStorage, separate from createBlogEntryStorage. A null
 * result throws.
 */
public final class SessionStateFactory implements Factory<CacheStorage> {
  public final PlayerModule module;

  public SessionStateFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public CacheStorage get() {
    return createBlogStorage(module);
  }

  public static SessionStateFactory create(PlayerModule module) {
    return new SessionStateFactory(module);
  }

  public static CacheStorage createBlogStorage(PlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.createBlogStorage());
  }
}
