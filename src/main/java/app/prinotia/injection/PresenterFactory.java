/*
 * Supplies an AutoPlayStateProvider by passing four values to
 * PlayerModule.createPlaybackController: an AppComponent2, an AppSessionComponent, a
 * BehaviorSubject and a ScrollListener. All four providers are read on every get(), in that order,
 * before the module is called. The factory keeps no result, and a null from the module becomes a
 * NullPointerException. The ScrollListener input is the same type that ModelFactory in this
 * package supplies from a PlayerModule.
 */
package app.prinotia.injection;

import app.calvifen.AutoPlayStateProvider;
import app.di.AppComponent2;
import app.di.AppSessionComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.reactivex.subjects.BehaviorSubject;
import scroll.ScrollListener;

public final class PresenterFactory implements Factory {
  private final PlayerModule module;

  private final Provider<AppComponent2> contextProvider;

  private final Provider<AppSessionComponent> repositoryProvider;

  /**
   * Raw BehaviorSubject: no element type is declared, so nothing here checks what the subject
   * carries.
   */
  private final Provider<BehaviorSubject> subjectProvider;

  private final Provider<ScrollListener> stateProvider;

  public PresenterFactory(PlayerModule module,
      Provider<AppComponent2> contextProvider,
      Provider<AppSessionComponent> repositoryProvider,
      Provider<BehaviorSubject> subjectProvider,
      Provider<ScrollListener> stateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.subjectProvider = subjectProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public AutoPlayStateProvider get() {
    return providePresenter(module, contextProvider.get(), repositoryProvider.get(), subjectProvider.get(), stateProvider.get());
  }

  public static PresenterFactory create(PlayerModule module,
      Provider<AppComponent2> contextProvider,
      Provider<AppSessionComponent> repositoryProvider,
      Provider<BehaviorSubject> subjectProvider,
      Provider<ScrollListener> stateProvider) {
    return new PresenterFactory(module, contextProvider, repositoryProvider, subjectProvider, stateProvider);
  }

  /**
   * Static path for callers that already hold all four values.
   */
  public static AutoPlayStateProvider providePresenter(PlayerModule module, AppComponent2 context,
      AppSessionComponent repository, BehaviorSubject subject, ScrollListener state) {
    return Preconditions.checkNotNullFromProvides(module.createPlaybackController(context, repository, subject, state));
  }
}
