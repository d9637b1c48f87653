/*
 * Supplies a CacheStorage from AudioModule alone. get() and the static createStorage share one
 * path, which throws NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.CacheStorage;

/**
 * CacheStorage from AudioModule.createStorage, which takes no inputs. Each get() asks the module
 * again.
 */
public final class PlayerStateFactory3 implements Factory<CacheStorage> {
  public final AudioModule module;

  public PlayerStateFactory3(AudioModule module) {
    this.module = module;
  }

  @Override
  public CacheStorage get() {
    return createStorage(module);
  }

  public static PlayerStateFactory3 create(AudioModule module) {
    return new PlayerStateFactory3(module);
  }

  public static CacheStorage createStorage(AudioModule instance) {
    // The module is the only input, so a null module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.createStorage());
  }
}
