/*
 * Turns an EntityStore into an EntityStoreOutput. get() resolves the store and passes it to
 * AudioModule.provideStoreOutput, and a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.EntityStore;
import store.EntityStoreOutput;

public final class PlaybackRequestFactory implements Factory<EntityStoreOutput> {
  private final AudioModule module;

  /**
   * Provider of the EntityStore; which EntityStore binding it resolves to is decided by the graph
   * that creates this factory.
   */
  private final Provider<EntityStore> storeProvider;

  public PlaybackRequestFactory(AudioModule module, Provider<EntityStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public EntityStoreOutput get() {
    return providePlaybackRequest(module, storeProvider.get());
  }

  public static PlaybackRequestFactory create(AudioModule module,
      Provider<EntityStore> storeProvider) {
    return new PlaybackRequestFactory(module, storeProvider);
  }

  public static EntityStoreOutput providePlaybackRequest(AudioModule instance, EntityStore store) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoreOutput(store));
  }
}
