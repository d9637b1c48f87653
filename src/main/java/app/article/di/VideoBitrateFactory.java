/*
 * Produces a ConfiguredPresenter from a StringHelper and a boolean through
 * createSnackbarActionsFactory on ArticleEntityModule. Its inputs and output type match
 * AudioBitrateFactory's, but it draws on a different module. ArticleRouterFactory consumes
 * ConfiguredPresenter.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import helpers.StringHelper;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ui.ConfiguredPresenter;

public final class VideoBitrateFactory implements Factory<ConfiguredPresenter> {
  public final ArticleEntityModule component;

  public final Provider<StringHelper> sessionProvider;

  public final Provider<Boolean> flagProvider;

  public VideoBitrateFactory(ArticleEntityModule component,
      Provider<StringHelper> sessionProvider, Provider<Boolean> flagProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
    this.flagProvider = flagProvider;
  }

  public static VideoBitrateFactory create(ArticleEntityModule component,
      Provider<StringHelper> sessionProvider, Provider<Boolean> flagProvider) {
    return new VideoBitrateFactory(component, sessionProvider, flagProvider);
  }

  public static ConfiguredPresenter provideVideoBitrate(ArticleEntityModule component,
      StringHelper session, boolean flag) {
    return Preconditions.checkNotNull(component.createSnackbarActionsFactory(session, flag));
  }

  @Override
  public ConfiguredPresenter get() {
    // flagProvider.get() returns a Boolean that is unboxed for provideVideoBitrate, so a null flag
    // throws NullPointerException before the module is called.
    return provideVideoBitrate(component, sessionProvider.get(), flagProvider.get());
  }
}
