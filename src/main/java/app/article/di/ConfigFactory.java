/*
 * Dagger factory that derives one ComponentBinder2 from another provided ComponentBinder2 via
 * ArticleFeedDependenciesModule.provideVideoPlayerBinder. get resolves the source binder on every
 * call and goes through the static provideConfig.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import dagger.internal.Provider;

import binding.ComponentBinding.ComponentBinder2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory {
  public final ArticleFeedDependenciesModule module;

  public final Provider<ComponentBinder2> sourceProvider;

  public ConfigFactory(
      ArticleFeedDependenciesModule module, Provider<ComponentBinder2> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ComponentBinder2 get() {
    return provideConfig(module, sourceProvider.get());
  }

  public static ConfigFactory create(
      ArticleFeedDependenciesModule module, Provider<ComponentBinder2> sourceProvider) {
    return new ConfigFactory(module, sourceProvider);
  }

  /**
   * A null from provideVideoPlayerBinder makes checkNotNullFromProvides throw a
   * NullPointerException rather than return.
   */
  public static ComponentBinder2 provideConfig(
      ArticleFeedDependenciesModule instance, ComponentBinder2 source) {
    return (ComponentBinder2) Preconditions.checkNotNullFromProvides(
        instance.provideVideoPlayerBinder(source));
  }
}
