/*
 * Supplies a StyleProvider from createPlaybackTracker on ArticleFeedDependenciesModule, with no
 * inputs beyond the module.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import app.ui.common.StyleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimelineFactory implements Factory<StyleProvider> {
  public final ArticleFeedDependenciesModule component;

  public TimelineFactory(ArticleFeedDependenciesModule component) {
    this.component = component;
  }

  public static TimelineFactory create(ArticleFeedDependenciesModule component) {
    return new TimelineFactory(component);
  }

  public static StyleProvider provideTimeline(ArticleFeedDependenciesModule component) {
    // Each call asks the module again; a null StyleProvider throws NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNull(component.createPlaybackTracker());
  }

  @Override
  public StyleProvider get() {
    return provideTimeline(component);
  }
}
