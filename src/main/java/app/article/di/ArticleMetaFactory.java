/*
 * A single-input binding: the NavigationBar from activityProvider goes to extractLayoutArguments
 * on ArticleEntityModule, and the result comes back as LayoutArguments, recomputed on every get().
 */
package app.article.di;

import app.zalratia.LayoutArguments;

import app.zalratia.NavigationBar;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Derives LayoutArguments from the layout screen's activity alone, through extractLayoutArguments.
 * PlaybackHandlerFactory, PlayerControlsFactory and ArticleScreenFactory all take LayoutArguments
 * as input.
 */
public final class ArticleMetaFactory implements Factory<LayoutArguments> {
  public final ArticleEntityModule component;

  public final Provider<NavigationBar> activityProvider;

  public ArticleMetaFactory(ArticleEntityModule component,
      Provider<NavigationBar> activityProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
  }

  public static ArticleMetaFactory create(ArticleEntityModule component,
      Provider<NavigationBar> activityProvider) {
    return new ArticleMetaFactory(component, activityProvider);
  }

  public static LayoutArguments provideArticleMeta(ArticleEntityModule component,
      NavigationBar activity) {
    // checkNotNull throws NullPointerException when extractLayoutArguments returns null, so
    // consumers of LayoutArguments never receive null from this factory.
    return Preconditions.checkNotNull(component.extractLayoutArguments(activity));
  }

  @Override
  public LayoutArguments get() {
    return provideArticleMeta(component, activityProvider.get());
  }
}
