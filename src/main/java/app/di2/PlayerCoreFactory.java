/*
 * Yields the CacheStorage from the PhotoModule's createStorage, with no other inputs;
 * PlayerFactory takes this type through a provider. Every get() calls createStorage again, and a
 * null result throws a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.CacheStorage;

public final class PlayerCoreFactory implements Factory {
  public final PhotoModule module;

  public PlayerCoreFactory(PhotoModule module) {
    this.module = module;
  }

  public static PlayerCoreFactory create(PhotoModule module) {
    return new PlayerCoreFactory(module);
  }

  public static CacheStorage providePlayerCore(PhotoModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createStorage());
  }

  @Override
  public CacheStorage get() {
    return providePlayerCore(module);
  }
}
