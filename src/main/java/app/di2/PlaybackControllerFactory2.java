/*
 * Produces an EntityStore through VideoModule.provideVideoStore from a Function1, a CacheStorage
 * and an AssociatedEntityStoreRegistry. get() resolves them in that order, and the static method
 * rejects a null store.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import entities.AssociatedEntityStoreRegistry;
import kotlin.jvm.functions.Function1;
import store.CacheStorage;
import store.EntityStore;

public final class PlaybackControllerFactory2 implements Factory<EntityStore> {
  public final VideoModule module;

  /**
   * Raw Function1 provider; the function's argument and result types are not checked here.
   */
  public final Provider<Function1> functionProvider;

  public final Provider<CacheStorage> playerProvider;

  public final Provider<AssociatedEntityStoreRegistry> listenerProvider;

  public PlaybackControllerFactory2(VideoModule module,
      Provider<Function1> functionProvider,
      Provider<CacheStorage> playerProvider,
      Provider<AssociatedEntityStoreRegistry> listenerProvider) {
    this.module = module;
    this.functionProvider = functionProvider;
    this.playerProvider = playerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public EntityStore get() {
    // The order is function, storage, registry. PlayerControllerFactory feeds the same three types
    // to its module in a different order, so the two are not interchangeable.
    return provideVideoStore(module, functionProvider.get(), playerProvider.get(), listenerProvider.get());
  }

  /**
   * Only keeps the providers; nothing is resolved until get().
   */
  public static PlaybackControllerFactory2 create(VideoModule module,
      Provider<Function1> functionProvider,
      Provider<CacheStorage> playerProvider,
      Provider<AssociatedEntityStoreRegistry> listenerProvider) {
    return new PlaybackControllerFactory2(module, functionProvider, playerProvider, listenerProvider);
  }

  public static EntityStore provideVideoStore(VideoModule instance, Function1 function,
      CacheStorage player, AssociatedEntityStoreRegistry listener) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideVideoStore(function, player, listener));
  }
}
