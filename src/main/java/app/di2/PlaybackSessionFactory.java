/*
 * Provides an EntityStore built by AudioModule.createAudioStore from a raw Function1, a
 * CacheStorage and an AssociatedEntityStoreRegistry. get() resolves the providers in that order.
 * Here the Function1 comes first, while the BlogModule store factories pass it last.
 */
package app.di2;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import entities.AssociatedEntityStoreRegistry;

import store.CacheStorage;
import store.EntityStore;

public final class PlaybackSessionFactory implements Factory<EntityStore> {
  private final AudioModule module;

  /**
   * Raw Function1, the module's first argument.
   */
  private final Provider<Function1> functionProvider;

  /**
   * CacheStorage, which the module receives as sessionConfig.
   */
  private final Provider<CacheStorage> sessionConfigProvider;

  /**
   * AssociatedEntityStoreRegistry, which the module receives as cache.
   */
  private final Provider<AssociatedEntityStoreRegistry> cacheProvider;

  public PlaybackSessionFactory(AudioModule module,
      Provider<Function1> functionProvider,
      Provider<CacheStorage> sessionConfigProvider,
      Provider<AssociatedEntityStoreRegistry> cacheProvider) {
    this.module = module;
    this.functionProvider = functionProvider;
    this.sessionConfigProvider = sessionConfigProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EntityStore get() {
    // All three providers are resolved on each call before the module runs.
    return providePlaybackSession(module, functionProvider.get(), sessionConfigProvider.get(), cacheProvider.get());
  }

  public static PlaybackSessionFactory create(AudioModule module,
      Provider<Function1> functionProvider,
      Provider<CacheStorage> sessionConfigProvider,
      Provider<AssociatedEntityStoreRegistry> cacheProvider) {
    return new PlaybackSessionFactory(module, functionProvider, sessionConfigProvider, cacheProvider);
  }

  public static EntityStore providePlaybackSession(AudioModule instance,
      Function1 function, CacheStorage sessionConfig,
      AssociatedEntityStoreRegistry cache) {
    // Throws NullPointerException if the module returns no store; otherwise the store is returned
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.createAudioStore(function, sessionConfig, cache));
  }
}
