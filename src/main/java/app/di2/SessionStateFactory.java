/*
 * Supplies a CacheStorage from BlogModule alone. get() delegates to the static createBlogStorage,
 * so both paths behave the same.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.CacheStorage;

/**
 * CacheStorage from BlogModule.createBlogStorage, separate from createBlogEntryStorage. A null
 * result throws.
 */
public final class SessionStateFactory implements Factory<CacheStorage> {
  public final BlogModule module;

  public SessionStateFactory(BlogModule module) {
    this.module = module;
  }

  @Override
  public CacheStorage get() {
    // No inputs are resolved; the module is asked afresh on every call.
    return createBlogStorage(module);
  }

  /**
   * Holds only the module reference.
   */
  public static SessionStateFactory create(BlogModule module) {
    return new SessionStateFactory(module);
  }

  public static CacheStorage createBlogStorage(BlogModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.createBlogStorage());
  }
}
