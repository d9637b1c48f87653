/*
 * Provides an EntityStore built by BlogModule.createBlogEntryStore from a CacheStorage, an
 * AssociatedEntityStoreRegistry and a raw Function1. get() resolves the three providers in that
 * order and hands them to providePlaybackController, which returns the store only if the module
 * did not return null.
 */
package app.di2;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import entities.AssociatedEntityStoreRegistry;

import store.CacheStorage;
import store.EntityStore;

public final class PlaybackControllerFactory implements Factory<EntityStore> {
  private final BlogModule module;

  /**
   * Supplies the CacheStorage, which the module receives as sessionConfig.
   */
  private final Provider<CacheStorage> sessionProvider;

  /**
   * Supplies the AssociatedEntityStoreRegistry, which the module receives as cache.
   */
  private final Provider<AssociatedEntityStoreRegistry> configProvider;

  /**
   * Supplies the raw Function1, given to the store builder as its last argument.
   */
  private final Provider<Function1> functionProvider;

  public PlaybackControllerFactory(BlogModule module, Provider<CacheStorage> sessionProvider,
      Provider<AssociatedEntityStoreRegistry> configProvider,
      Provider<Function1> functionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public EntityStore get() {
    return providePlaybackController(module, sessionProvider.get(), configProvider.get(), functionProvider.get());
  }

  public static PlaybackControllerFactory create(BlogModule module,
      Provider<CacheStorage> sessionProvider,
      Provider<AssociatedEntityStoreRegistry> configProvider,
      Provider<Function1> functionProvider) {
    return new PlaybackControllerFactory(module, sessionProvider, configProvider, functionProvider);
  }

  public static EntityStore providePlaybackController(BlogModule instance,
      CacheStorage sessionConfig, AssociatedEntityStoreRegistry cache,
      Function1 function) {
    return Preconditions.checkNotNullFromProvides(instance.createBlogEntryStore(sessionConfig, cache, function));
  }
}
