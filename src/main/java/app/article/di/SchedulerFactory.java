package app.article.di;

import inject.Factory;
import inject.Preconditions;

import controller.ActivityController;

/**
 * Supplies ActivityController from createStickyVideoRelay, which takes no inputs.
 * ContentRepositoryFactory and ArticleHostFactory both take this type as input.
 */
public final class SchedulerFactory implements Factory<ActivityController> {
  public final ArticleFeedDependenciesModule component;

  public SchedulerFactory(ArticleFeedDependenciesModule component) {
    this.component = component;
  }

  public static SchedulerFactory create(ArticleFeedDependenciesModule component) {
    return new SchedulerFactory(component);
  }

  public static ActivityController provideScheduler(ArticleFeedDependenciesModule component) {
    return Preconditions.checkNotNull(component.createStickyVideoRelay());
  }

  @Override
  public ActivityController get() {
    return provideScheduler(component);
  }
}
