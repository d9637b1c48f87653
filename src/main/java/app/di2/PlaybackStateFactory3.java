/*
 * Supplies a CacheStorage from GalleryModule.provideGalleryStorage, which takes no inputs.
 * PlaybackStateFactory4 and StatusFactory supply the same type from VideoModule and ArticleModule.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.CacheStorage;

public final class PlaybackStateFactory3 implements Factory {
  public final GalleryModule module;

  public PlaybackStateFactory3(GalleryModule module) {
    this.module = module;
  }

  @Override
  public CacheStorage get() {
    return provideState(module);
  }

  public static PlaybackStateFactory3 create(GalleryModule module) {
    return new PlaybackStateFactory3(module);
  }

  public static CacheStorage provideState(GalleryModule instance) {
    // A null storage from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryStorage());
  }
}
