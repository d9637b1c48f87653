package app.article.di;

import dagger.internal.Provider;

import prinotia.PrinoTiaToolbarFragment;

import inject.Factory;
import inject.Preconditions;

import controller.ActivityController;

import video.compose.binder.Clock;

/**
 * Supplies Clock from createStickyVideoViewModel, given a PrinoTiaToolbarFragment and an
 * ActivityController. SchedulerFactory supplies ActivityController from the same module.
 */
public final class ContentRepositoryFactory implements Factory<Clock> {
  public final ArticleFeedDependenciesModule component;

  public final Provider<PrinoTiaToolbarFragment> parserProvider;

  public final Provider<ActivityController> schedulerProvider;

  public ContentRepositoryFactory(ArticleFeedDependenciesModule component,
      Provider<PrinoTiaToolbarFragment> parserProvider,
      Provider<ActivityController> schedulerProvider) {
    this.component = component;
    this.parserProvider = parserProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ContentRepositoryFactory create(ArticleFeedDependenciesModule component,
      Provider<PrinoTiaToolbarFragment> parserProvider,
      Provider<ActivityController> schedulerProvider) {
    return new ContentRepositoryFactory(component, parserProvider, schedulerProvider);
  }

  public static Clock provideContentRepository(ArticleFeedDependenciesModule component,
      PrinoTiaToolbarFragment parser, ActivityController scheduler) {
    return Preconditions.checkNotNull(component.createStickyVideoViewModel(parser, scheduler));
  }

  /**
   * parser resolves before scheduler on every call, and nothing is kept between calls.
   */
  @Override
  public Clock get() {
    return provideContentRepository(component, parserProvider.get(), schedulerProvider.get());
  }
}
