/*
 * Maps LayoutArguments to a raw Function1 through createRequestMapper on ArticleEntityModule. The
 * input is the type ArticleMetaFactory produces, and ArticleScreenFactory takes the Function1
 * through its callbackProvider.
 */
package app.article.di;

import app.zalratia.LayoutArguments;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaybackHandlerFactory implements Factory<Function1> {
  public final ArticleEntityModule component;

  public final Provider<LayoutArguments> presenterProvider;

  public PlaybackHandlerFactory(ArticleEntityModule component,
      Provider<LayoutArguments> presenterProvider) {
    this.component = component;
    this.presenterProvider = presenterProvider;
  }

  public static PlaybackHandlerFactory create(ArticleEntityModule component,
      Provider<LayoutArguments> presenterProvider) {
    return new PlaybackHandlerFactory(component, presenterProvider);
  }

  public static Function1 providePlaybackHandler(ArticleEntityModule component,
      LayoutArguments presenter) {
    // Raw Function1, so neither its parameter nor its return type is checked at compile time; a
    // null mapper raises NullPointerException.
    return Preconditions.checkNotNull(component.createRequestMapper(presenter));
  }

  @Override
  public Function1 get() {
    return providePlaybackHandler(component, presenterProvider.get());
  }
}
