/*
 * Builds an EntityStore through GalleryModule.createGalleryStore from a CacheStorage, an
 * AssociatedEntityStoreRegistry and a Function1. get() resolves them in that order, and the static
 * method throws NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import entities.AssociatedEntityStoreRegistry;
import kotlin.jvm.functions.Function1;
import store.CacheStorage;
import store.EntityStore;

public final class PlayerControllerFactory implements Factory<EntityStore> {
  public final GalleryModule module;

  /**
   * Storage input, passed first here, whereas PlaybackControllerFactory2 passes its Function1
   * first.
   */
  public final Provider<CacheStorage> playerProvider;

  public final Provider<AssociatedEntityStoreRegistry> listenerProvider;

  /**
   * Raw Function1 provider, so the function's types are not checked.
   */
  public final Provider<Function1> functionProvider;

  public PlayerControllerFactory(GalleryModule module, Provider<CacheStorage> playerProvider,
      Provider<AssociatedEntityStoreRegistry> listenerProvider,
      Provider<Function1> functionProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.listenerProvider = listenerProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public EntityStore get() {
    // Each get() resolves all three providers and builds a new store, unless the module itself
    // reuses one.
    return createGalleryStore(module, playerProvider.get(), listenerProvider.get(), functionProvider.get());
  }

  public static PlayerControllerFactory create(GalleryModule module,
      Provider<CacheStorage> playerProvider,
      Provider<AssociatedEntityStoreRegistry> listenerProvider,
      Provider<Function1> functionProvider) {
    return new PlayerControllerFactory(module, playerProvider, listenerProvider, functionProvider);
  }

  public static EntityStore createGalleryStore(GalleryModule instance, CacheStorage player,
      AssociatedEntityStoreRegistry listener, Function1 function) {
    return Preconditions.checkNotNullFromProvides(
        instance.createGalleryStore(player, listener, function));
  }
}
