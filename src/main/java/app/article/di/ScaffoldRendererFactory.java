/*
 * Produces a ScaffoldRenderer from a ListFactoryConfiguration and a PaddingProvider through
 * provideListFactory on ArticleFeedDependenciesModule. get() resolves the configuration and then
 * the padding, passes both in that order, and returns the module's result after a null check. All
 * of this is repeated on each call.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import cards.lists.ListFactoryConfiguration;
import cards.lists.PaddingProvider;
import cards.lists.ScaffoldRenderer;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScaffoldRendererFactory implements Factory<ScaffoldRenderer> {
  public final ArticleFeedDependenciesModule component;

  public final Provider<ListFactoryConfiguration> configurationProvider;

  /**
   * Provider of a PaddingProvider: get() on this field yields the PaddingProvider object itself,
   * which the module receives as its second argument.
   */
  public final Provider<PaddingProvider> paddingProvider;

  public ScaffoldRendererFactory(ArticleFeedDependenciesModule component,
      Provider<ListFactoryConfiguration> configurationProvider,
      Provider<PaddingProvider> paddingProvider) {
    this.component = component;
    this.configurationProvider = configurationProvider;
    this.paddingProvider = paddingProvider;
  }

  public static ScaffoldRendererFactory create(ArticleFeedDependenciesModule component,
      Provider<ListFactoryConfiguration> configurationProvider,
      Provider<PaddingProvider> paddingProvider) {
    return new ScaffoldRendererFactory(component, configurationProvider, paddingProvider);
  }

  public static ScaffoldRenderer provideScaffoldRenderer(ArticleFeedDependenciesModule component,
      ListFactoryConfiguration configuration, PaddingProvider padding) {
    // checkNotNull throws NullPointerException if provideListFactory returns null.
    return Preconditions.checkNotNull(component.provideListFactory(configuration, padding));
  }

  @Override
  public ScaffoldRenderer get() {
    return provideScaffoldRenderer(component, configurationProvider.get(), paddingProvider.get());
  }
}
