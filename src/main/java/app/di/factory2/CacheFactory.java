/*
 * Supplies a Cache from ProviderHolder.newCacheProvider, which constructs a new Cache, so each get
 * returns a new instance. checkNotNullFromProvides turns a null result into NullPointerException.
 */
package app.di.factory2;

import caching.Cache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory {
  public final ProviderHolder holder;

  public CacheFactory(ProviderHolder holder) {
    this.holder = holder;
  }

  @Override
  public Cache get() {
    return provideCache(holder);
  }

  public static CacheFactory create(ProviderHolder holder) {
    return new CacheFactory(holder);
  }

  public static Cache provideCache(ProviderHolder holder) {
    return Preconditions.checkNotNullFromProvides(holder.newCacheProvider());
  }
}
