/*
 * Zero-provider binding: the module alone determines the Subject, and get() calls
 * createStickyVideoRelay again each time. This class keeps no value, so it does not by itself make
 * ContentRepositoryFactory and ArticleHostFactory share one Subject.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

/**
 * Supplies Subject from createStickyVideoRelay, which takes no inputs.
 * ContentRepositoryFactory and ArticleHostFactory both take this type as input.
 */
public final class SchedulerFactory implements Factory<Subject> {
  public final ArticleFeedDependenciesModule component;

  public SchedulerFactory(ArticleFeedDependenciesModule component) {
    this.component = component;
  }

  public static SchedulerFactory create(ArticleFeedDependenciesModule component) {
    return new SchedulerFactory(component);
  }

  public static Subject provideScheduler(ArticleFeedDependenciesModule component) {
    return Preconditions.checkNotNull(component.createStickyVideoRelay());
  }

  @Override
  public Subject get() {
    return provideScheduler(component);
  }
}
