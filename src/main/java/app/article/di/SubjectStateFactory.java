/*
 * Builds an AutoPlayStateProvider by passing a ServiceSubcomponent, an AppSessionComponent, a
 * BehaviorSubject and a ScrollListener to createPictureInPictureHandler on PlaybackModule. The
 * ScrollListener is the type OptionalViewFactory produces from the same module. Each get()
 * resolves the four providers in that order and calls the module again.
 */
package app.article.di;

import app.calvifen.AutoPlayStateProvider;
import app.di.AppSessionComponent;
import app.di.ServiceSubcomponent;

import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import scroll.ScrollListener;

public final class SubjectStateFactory implements Factory<AutoPlayStateProvider> {
  public final PlaybackModule component;

  public final Provider<ServiceSubcomponent> contextProvider;

  public final Provider<AppSessionComponent> repositoryProvider;

  /**
   * Raw BehaviorSubject, so the type of value it holds is not checked at compile time.
   */
  public final Provider<BehaviorSubject> subjectProvider;

  /**
   * Holds a ScrollListener provider; the module receives its value as the fourth argument.
   */
  public final Provider<ScrollListener> schedulerProvider;

  public SubjectStateFactory(PlaybackModule component, Provider<ServiceSubcomponent> contextProvider,
      Provider<AppSessionComponent> repositoryProvider, Provider<BehaviorSubject> subjectProvider,
      Provider<ScrollListener> schedulerProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.subjectProvider = subjectProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static SubjectStateFactory create(PlaybackModule component,
      Provider<ServiceSubcomponent> contextProvider,
      Provider<AppSessionComponent> repositoryProvider, Provider<BehaviorSubject> subjectProvider,
      Provider<ScrollListener> schedulerProvider) {
    return new SubjectStateFactory(component, contextProvider, repositoryProvider, subjectProvider, schedulerProvider);
  }

  public static AutoPlayStateProvider provideSubjectState(PlaybackModule component,
      ServiceSubcomponent context, AppSessionComponent repository, BehaviorSubject subject,
      ScrollListener scheduler) {
    // Argument order is context, repository, subject, scheduler; a null result raises
    // NullPointerException.
    return Preconditions.checkNotNull(component.createPictureInPictureHandler(context, repository, subject, scheduler));
  }

  @Override
  public AutoPlayStateProvider get() {
    return provideSubjectState(component, contextProvider.get(), repositoryProvider.get(), subjectProvider.get(), schedulerProvider.get());
  }
}
