/*
 * Supplies a CacheStorage from VideoModule.provideVideoStorage, which takes no further inputs, so
 * only the module is held.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.CacheStorage;

public final class PlaybackStateFactory4 implements Factory {
  public final VideoModule module;

  public PlaybackStateFactory4(VideoModule module) {
    this.module = module;
  }

  @Override
  public CacheStorage get() {
    return provideQueue(module);
  }

  public static PlaybackStateFactory4 create(VideoModule module) {
    return new PlaybackStateFactory4(module);
  }

  public static CacheStorage provideQueue(VideoModule instance) {
    // A null storage from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoStorage());
  }
}
