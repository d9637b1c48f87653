/*
 * Produces an ArticleApi by handing the RetrofitClient from its provider to
 * ArticleModule.provideArticleApi, with a null check on the result.
 */
package app.di2;

import com.evtetec.api.unison.ArticleApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import network.retrofit.RetrofitClient;

public final class ArticleApiFactory implements Factory<ArticleApi> {
  public final ArticleModule module;

  public final Provider<RetrofitClient> clientProvider;

  public ArticleApiFactory(ArticleModule module, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ArticleApi get() {
    return provideArticleApi(module, clientProvider.get());
  }

  public static ArticleApiFactory create(ArticleModule module,
      Provider<RetrofitClient> clientProvider) {
    return new ArticleApiFactory(module, clientProvider);
  }

  /**
   * Callers that already hold a client can use this directly. A null from the module raises
   * NullPointerException here instead of being injected.
   */
  public static ArticleApi provideArticleApi(ArticleModule instance, RetrofitClient client) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideArticleApi(client));
  }
}
