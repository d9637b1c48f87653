/*
 * Produces an ApplicationTheme by passing an existing ApplicationTheme and a PrismColorPalette to
 * applyPrismColorPalette, so input and output share one type. ArticleRouterFactory consumes
 * ApplicationTheme.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.theme.ApplicationTheme;
import theme.PrismColorPalette;

public final class ContentDataFactory implements Factory<ApplicationTheme> {
  public final ArticleFeedDependenciesModule component;

  /**
   * Same type as this factory's result; the module receives it as the first argument and the
   * palette as the second.
   */
  public final Provider<ApplicationTheme> dataProvider;

  public final Provider<PrismColorPalette> filterProvider;

  public ContentDataFactory(ArticleFeedDependenciesModule component,
      Provider<ApplicationTheme> dataProvider, Provider<PrismColorPalette> filterProvider) {
    this.component = component;
    this.dataProvider = dataProvider;
    this.filterProvider = filterProvider;
  }

  public static ContentDataFactory create(ArticleFeedDependenciesModule component,
      Provider<ApplicationTheme> dataProvider, Provider<PrismColorPalette> filterProvider) {
    return new ContentDataFactory(component, dataProvider, filterProvider);
  }

  public static ApplicationTheme provideContentData(ArticleFeedDependenciesModule component,
      ApplicationTheme data, PrismColorPalette filter) {
    // checkNotNull throws NullPointerException if applyPrismColorPalette returns null, so no null
    // theme is produced.
    return Preconditions.checkNotNull(component.applyPrismColorPalette(data, filter));
  }

  @Override
  public ApplicationTheme get() {
    return provideContentData(component, dataProvider.get(), filterProvider.get());
  }
}
