/*
 * Dagger factory that builds a ComponentBinder2 from a provided AppComponent through
 * ArticleFeedDependenciesModule.provideNavigatorComponentBinder. get resolves the AppComponent on
 * each call and delegates to the static provideStore.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import app.di.AppComponent;

import dagger.internal.Provider;

import binding.ComponentBinding.ComponentBinder2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory {
  public final ArticleFeedDependenciesModule module;

  public final Provider<AppComponent> storeProvider;

  public StoreFactory(
      ArticleFeedDependenciesModule module, Provider<AppComponent> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public ComponentBinder2 get() {
    return provideStore(module, storeProvider.get());
  }

  public static StoreFactory create(
      ArticleFeedDependenciesModule module, Provider<AppComponent> storeProvider) {
    return new StoreFactory(module, storeProvider);
  }

  /**
   * A null from provideNavigatorComponentBinder makes checkNotNullFromProvides throw a
   * NullPointerException instead of returning it.
   */
  public static ComponentBinder2 provideStore(
      ArticleFeedDependenciesModule instance, AppComponent store) {
    return (ComponentBinder2) Preconditions.checkNotNullFromProvides(
        instance.provideNavigatorComponentBinder(store));
  }
}
