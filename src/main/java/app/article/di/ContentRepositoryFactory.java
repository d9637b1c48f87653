/*
 * Two-input binding over ArticleFeedDependenciesModule: get() resolves the toolbar fragment, then
 * the Subject, and passes both to the module. The module's result is returned as a Clock once it
 * passes the null check. ArticleHostFactory takes these same two input types.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import dagger.internal.Provider;

import prinotia.PrinoTiaToolbarFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.Subject;

import video.compose.binder.Clock;

/**
 * Supplies Clock from createStickyVideoViewModel, given a PrinoTiaToolbarFragment and an
 * Subject. SchedulerFactory supplies Subject from the same module.
 */
public final class ContentRepositoryFactory implements Factory<Clock> {
  public final ArticleFeedDependenciesModule component;

  public final Provider<PrinoTiaToolbarFragment> parserProvider;

  /**
   * Raw Subject, so the element type it carries is not checked at compile time.
   */
  public final Provider<Subject> schedulerProvider;

  public ContentRepositoryFactory(ArticleFeedDependenciesModule component,
      Provider<PrinoTiaToolbarFragment> parserProvider,
      Provider<Subject> schedulerProvider) {
    this.component = component;
    this.parserProvider = parserProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ContentRepositoryFactory create(ArticleFeedDependenciesModule component,
      Provider<PrinoTiaToolbarFragment> parserProvider,
      Provider<Subject> schedulerProvider) {
    return new ContentRepositoryFactory(component, parserProvider, schedulerProvider);
  }

  public static Clock provideContentRepository(ArticleFeedDependenciesModule component,
      PrinoTiaToolbarFragment parser, Subject scheduler) {
    // A null Clock from the module raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(component.createStickyVideoViewModel(parser, scheduler));
  }

  @Override
  public Clock get() {
    // Parser is resolved first, then scheduler, following Java's left-to-right argument
    // evaluation.
    return provideContentRepository(component, parserProvider.get(), schedulerProvider.get());
  }
}
