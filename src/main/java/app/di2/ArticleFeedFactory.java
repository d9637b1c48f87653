/*
 * Supplies the article fetcher for injection. Each get() takes an AppComponent and an ArticleApi
 * from the two providers and passes them, with the held ArticleModule, to the static
 * provideArticleFeed.
 */
package app.di2;

import com.evtetec.api.unison.ArticleApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Preconditions;

/**
 * Builds the article fetcher as a raw Function1 from ArticleModule, a AppComponent and
 * an ArticleApi, so callers get no parameter types.
 */
public final class ArticleFeedFactory implements Factory {
  public final ArticleModule module;

  public final Provider<AppComponent> dataSourceProvider;

  public final Provider<ArticleApi> apiProvider;

  public ArticleFeedFactory(ArticleModule module,
      Provider<AppComponent> dataSourceProvider, Provider<ArticleApi> apiProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Function1 get() {
    // Both providers are read on every call and nothing is cached here, so each result uses
    // whatever the providers return at that moment.
    return provideArticleFeed(module, dataSourceProvider.get(), apiProvider.get());
  }

  /**
   * Works the same as the constructor: the providers are stored but not called, so nothing is
   * resolved until get().
   */
  public static ArticleFeedFactory create(ArticleModule module,
      Provider<AppComponent> dataSourceProvider, Provider<ArticleApi> apiProvider) {
    return new ArticleFeedFactory(module, dataSourceProvider, apiProvider);
  }

  public static Function1 provideArticleFeed(ArticleModule instance,
      AppComponent dataSource, ArticleApi api) {
    // A null fetcher from the module is rejected here with a NullPointerException rather than
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideArticleFetcher(dataSource, api));
  }
}
