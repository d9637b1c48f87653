/*
 * Provides an EntityStore from BlogModule.createBlogStore, taking a CacheStorage, an
 * AssociatedEntityStoreRegistry and a raw Function1 in that order. It takes the same inputs in the
 * same order as PlaybackControllerFactory, but calls createBlogStore instead of
 * createBlogEntryStore.
 */
package app.di2;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import entities.AssociatedEntityStoreRegistry;

import store.CacheStorage;
import store.EntityStore;

public final class PlayerStateFactory2 implements Factory<EntityStore> {
  private final BlogModule module;

  /**
   * Holds the CacheStorage provider; its value becomes the module's sessionConfig.
   */
  private final Provider<CacheStorage> functionProvider;

  /**
   * Holds the AssociatedEntityStoreRegistry provider; its value becomes the module's cache.
   */
  private final Provider<AssociatedEntityStoreRegistry> sessionConfigProvider;

  /**
   * Holds the raw Function1 provider; its value is the module's function argument.
   */
  private final Provider<Function1> cacheProvider;

  public PlayerStateFactory2(BlogModule module, Provider<CacheStorage> functionProvider,
      Provider<AssociatedEntityStoreRegistry> sessionConfigProvider,
      Provider<Function1> cacheProvider) {
    this.module = module;
    this.functionProvider = functionProvider;
    this.sessionConfigProvider = sessionConfigProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EntityStore get() {
    return providePlayerState(module, functionProvider.get(), sessionConfigProvider.get(), cacheProvider.get());
  }

  public static PlayerStateFactory2 create(BlogModule module,
      Provider<CacheStorage> functionProvider,
      Provider<AssociatedEntityStoreRegistry> sessionConfigProvider,
      Provider<Function1> cacheProvider) {
    return new PlayerStateFactory2(module, functionProvider, sessionConfigProvider, cacheProvider);
  }

  public static EntityStore providePlayerState(BlogModule instance, CacheStorage sessionConfig,
      AssociatedEntityStoreRegistry cache, Function1 function) {
    return Preconditions.checkNotNullFromProvides(instance.createBlogStore(sessionConfig, cache, function));
  }
}
