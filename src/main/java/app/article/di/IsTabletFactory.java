/*
 * Supplies a Boolean from isInlineVideoMuted on ArticleEntityModule, given an
 * ArticleEntityActivity; AudioBitrateFactory and VideoBitrateFactory take a Boolean provider as
 * input.
 */
package app.article.di;

import com.evtetec.cuento.entity.article.ArticleEntityActivity;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class IsTabletFactory implements Factory<Boolean> {
  public final ArticleEntityModule component;

  public final Provider<ArticleEntityActivity> activityProvider;

  public IsTabletFactory(ArticleEntityModule component,
      Provider<ArticleEntityActivity> activityProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
  }

  public static IsTabletFactory create(ArticleEntityModule component,
      Provider<ArticleEntityActivity> activityProvider) {
    return new IsTabletFactory(component, activityProvider);
  }

  public static boolean provideIsTablet(ArticleEntityModule component,
      ArticleEntityActivity activity) {
    // The primitive return type rules out null, so no checkNotNull is applied; get() autoboxes the
    // value into Boolean.
    return component.isInlineVideoMuted(activity);
  }

  @Override
  public Boolean get() {
    return provideIsTablet(component, activityProvider.get());
  }
}
