/*
 * Builds a ConfiguredPresenter from a StringHelper and a boolean flag via
 * provideComponentActionHandler on ArticleFeedDependenciesModule. VideoBitrateFactory produces the
 * same type from ArticleEntityModule, and IsTabletFactory yields the Boolean type its flag input
 * uses.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import helpers.StringHelper;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ui.ConfiguredPresenter;

public final class AudioBitrateFactory implements Factory<ConfiguredPresenter> {
  public final ArticleFeedDependenciesModule component;

  public final Provider<StringHelper> sessionProvider;

  /**
   * Boxed Boolean provider; its value is unboxed when passed to provideAudioBitrate, so a null
   * Boolean throws NullPointerException before the module runs.
   */
  public final Provider<Boolean> flagProvider;

  public AudioBitrateFactory(ArticleFeedDependenciesModule component,
      Provider<StringHelper> sessionProvider, Provider<Boolean> flagProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
    this.flagProvider = flagProvider;
  }

  public static AudioBitrateFactory create(ArticleFeedDependenciesModule component,
      Provider<StringHelper> sessionProvider, Provider<Boolean> flagProvider) {
    return new AudioBitrateFactory(component, sessionProvider, flagProvider);
  }

  public static ConfiguredPresenter provideAudioBitrate(ArticleFeedDependenciesModule component,
      StringHelper session, boolean flag) {
    // A null ConfiguredPresenter from the module raises NullPointerException through checkNotNull.
    return Preconditions.checkNotNull(component.provideComponentActionHandler(session, flag));
  }

  @Override
  public ConfiguredPresenter get() {
    return provideAudioBitrate(component, sessionProvider.get(), flagProvider.get());
  }
}
