/*
 * Assembles the article EntityStore. get() collects a CacheStorage, an
 * AssociatedEntityStoreRegistry and a raw Function1 from three providers and passes them to
 * ArticleModule.provideArticleStore. The Function1 input has the same raw type that
 * ArticleFeedFactory returns, and the CacheStorage has the same type StatusFactory supplies.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import entities.AssociatedEntityStoreRegistry;

import dagger.internal.Preconditions;

import store.CacheStorage;
import store.EntityStore;

public final class FeedFactory implements Factory {
  public final ArticleModule module;

  public final Provider<CacheStorage> cacheStorageProvider;

  public final Provider<AssociatedEntityStoreRegistry> associatedEntityStoreRegistryProvider;

  /**
   * Raw Function1 provider: nothing here checks what the function takes or returns, so a function
   * of the wrong shape only fails when the store calls it.
   */
  public final Provider<Function1> functionProvider;

  public FeedFactory(ArticleModule module, Provider<CacheStorage> cacheStorageProvider,
      Provider<AssociatedEntityStoreRegistry> associatedEntityStoreRegistryProvider,
      Provider<Function1> functionProvider) {
    this.module = module;
    this.cacheStorageProvider = cacheStorageProvider;
    this.associatedEntityStoreRegistryProvider = associatedEntityStoreRegistryProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public EntityStore get() {
    // Arguments are evaluated left to right, so the cache storage is resolved before the registry
    // and the fetcher. If one provider throws, the providers after it are never read.
    return provideFeed(module, cacheStorageProvider.get(), associatedEntityStoreRegistryProvider.get(), functionProvider.get());
  }

  public static FeedFactory create(ArticleModule module,
      Provider<CacheStorage> cacheStorageProvider,
      Provider<AssociatedEntityStoreRegistry> associatedEntityStoreRegistryProvider,
      Provider<Function1> functionProvider) {
    return new FeedFactory(module, cacheStorageProvider, associatedEntityStoreRegistryProvider, functionProvider);
  }

  /**
   * The parameter names differ from the provider names: state is the CacheStorage, storeFactory is
   * the registry and articleFetcher is the function.
   */
  public static EntityStore provideFeed(ArticleModule instance, CacheStorage state,
      AssociatedEntityStoreRegistry storeFactory,
      Function1 articleFetcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleStore(state, storeFactory, articleFetcher));
  }
}
