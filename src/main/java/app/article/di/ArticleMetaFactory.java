package app.article.di;

import app.zalratia.LayoutArguments;

import com.evtetec.cuento.entity.article.ArticleEntityActivity;

import dagger.internal.Provider;

import inject.Factory;
import inject.Preconditions;

/**
 * Derives LayoutArguments from the ArticleEntityActivity alone, through extractLayoutArguments.
 * PlaybackHandlerFactory, PlayerControlsFactory and ArticleScreenFactory all take LayoutArguments
 * as input.
 */
public final class ArticleMetaFactory implements Factory<LayoutArguments> {
  public final ArticleEntityModule component;

  public final Provider<ArticleEntityActivity> activityProvider;

  public ArticleMetaFactory(ArticleEntityModule component,
      Provider<ArticleEntityActivity> activityProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
  }

  public static ArticleMetaFactory create(ArticleEntityModule component,
      Provider<ArticleEntityActivity> activityProvider) {
    return new ArticleMetaFactory(component, activityProvider);
  }

  public static LayoutArguments provideArticleMeta(ArticleEntityModule component,
      ArticleEntityActivity activity) {
    return Preconditions.checkNotNull(component.extractLayoutArguments(activity));
  }

  @Override
  public LayoutArguments get() {
    return provideArticleMeta(component, activityProvider.get());
  }
}
