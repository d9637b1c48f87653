/*
 * Builds an EntityStore through the PhotoModule's createPhotoStore from a CacheStorage, an
 * AssociatedEntityStoreRegistry and a Kotlin Function1. get() draws those three from their
 * providers and passes them through the static providePlayer, which rejects null.
 * PlaybackEngineFactory and PlaybackStateFactory each take two values of this EntityStore type.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import entities.AssociatedEntityStoreRegistry;

import kotlin.jvm.functions.Function1;

import dagger.internal.Preconditions;

import store.CacheStorage;
import store.EntityStore;

public final class PlayerFactory implements Factory {
  public final PhotoModule module;

  public final Provider<CacheStorage> cacheStorageProvider;

  public final Provider<AssociatedEntityStoreRegistry>
          associatedEntityStoreRegistryProvider;

  /**
   * A raw Function1, so its argument and result types are not checked here; providePlayer names it
   * onWindowFocusChanged.
   */
  public final Provider<Function1> functionProvider;

  public PlayerFactory(
      PhotoModule module,
      Provider<CacheStorage> cacheStorageProvider,
      Provider<AssociatedEntityStoreRegistry> associatedEntityStoreRegistryProvider,
      Provider<Function1> functionProvider) {
    this.module = module;
    this.cacheStorageProvider = cacheStorageProvider;
    this.associatedEntityStoreRegistryProvider = associatedEntityStoreRegistryProvider;
    this.functionProvider = functionProvider;
  }

  public static PlayerFactory create(
      PhotoModule module,
      Provider<CacheStorage> cacheStorageProvider,
      Provider<AssociatedEntityStoreRegistry> associatedEntityStoreRegistryProvider,
      Provider<Function1> functionProvider) {
    return new PlayerFactory(
        module, cacheStorageProvider, associatedEntityStoreRegistryProvider, functionProvider);
  }

  public static EntityStore providePlayer(
          PhotoModule instance,
          CacheStorage cacheStorage,
          AssociatedEntityStoreRegistry associatedEntityStoreRegistry,
          Function1 onWindowFocusChanged) {
    // A null EntityStore from createPhotoStore becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createPhotoStore(
                    cacheStorage, associatedEntityStoreRegistry, onWindowFocusChanged));
  }

  @Override
  public EntityStore get() {
    // Nothing is cached, so each call runs createPhotoStore again.
    return providePlayer(
        module,
        cacheStorageProvider.get(),
        associatedEntityStoreRegistryProvider.get(),
        functionProvider.get());
  }
}
