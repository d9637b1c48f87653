/*
 * Dagger factory that passes a provided ComponentBinder2 to
 * ArticleFeedDependenciesModule.provideLeadImmersiveVideoBinder and returns the binder it gives
 * back. get resolves the source on each call and goes through the static provideResult.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import dagger.internal.Provider;

import binding.ComponentBinding.ComponentBinder2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultFactory implements Factory {
  public final ArticleFeedDependenciesModule module;

  public final Provider<ComponentBinder2> sourceProvider;

  public ResultFactory(
      ArticleFeedDependenciesModule module, Provider<ComponentBinder2> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ComponentBinder2 get() {
    return provideResult(module, sourceProvider.get());
  }

  public static ResultFactory create(
      ArticleFeedDependenciesModule module, Provider<ComponentBinder2> sourceProvider) {
    return new ResultFactory(module, sourceProvider);
  }

  /**
   * A null from provideLeadImmersiveVideoBinder makes checkNotNullFromProvides throw a
   * NullPointerException instead of returning.
   */
  public static ComponentBinder2 provideResult(
      ArticleFeedDependenciesModule instance, ComponentBinder2 source) {
    return (ComponentBinder2) Preconditions.checkNotNullFromProvides(
        instance.provideLeadImmersiveVideoBinder(source));
  }
}
