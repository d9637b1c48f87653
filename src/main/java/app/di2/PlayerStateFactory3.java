package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.CacheStorage;

/**
 * CacheStorage from MediaModule.createStorage, which takes no inputs. Each get() asks the module
 * again.
 */
public final class PlayerStateFactory3 implements Factory<CacheStorage> {
  public final MediaModule module;

  public PlayerStateFactory3(MediaModule module) {
    this.module = module;
  }

  @Override
  public CacheStorage get() {
    return createStorage(module);
  }

  public static PlayerStateFactory3 create(MediaModule module) {
    return new PlayerStateFactory3(module);
  }

  /**
   * A null result throws NullPointerException.
   */
  public static CacheStorage createStorage(MediaModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.createStorage());
  }
}
