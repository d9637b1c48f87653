/*
 * Wraps a StringHelper into a PersonalizationMessaging through createStringProvider on
 * ArticleEntityModule; ArticleScreenFactory takes the result through its trackerProvider.
 */
package app.article.di;

import helpers.StringHelper;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import messaging.PersonalizationMessaging;

public final class ArticleUseCaseFactory implements Factory<PersonalizationMessaging> {
  public final ArticleEntityModule component;

  public final Provider<StringHelper> requestProvider;

  public ArticleUseCaseFactory(ArticleEntityModule component,
      Provider<StringHelper> requestProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
  }

  public static ArticleUseCaseFactory create(ArticleEntityModule component,
      Provider<StringHelper> requestProvider) {
    return new ArticleUseCaseFactory(component, requestProvider);
  }

  public static PersonalizationMessaging provideArticleUseCase(ArticleEntityModule component,
      StringHelper request) {
    // A null from createStringProvider surfaces as NullPointerException here, not at the injection
    // site.
    return Preconditions.checkNotNull(component.createStringProvider(request));
  }

  @Override
  public PersonalizationMessaging get() {
    // Keeps no result: each call fetches a StringHelper and calls the module again.
    return provideArticleUseCase(component, requestProvider.get());
  }
}
