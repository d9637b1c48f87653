/*
 * Builds an AutoPlayStateProvider from four inputs through
 * PlayerViewModelModule.provideVideoRepository: an AppComponent2, an AppSessionComponent, a
 * BehaviorSubject and a ScrollListener. The constructor and create store the module and the four
 * providers. get() reads them in that order and passes the values to the static provideStore,
 * which throws NullPointerException if the module returns null.
 */
package app.di8;

import app.di.AppComponent2;

import app.di.AppSessionComponent;

import app.calvifen.AutoPlayStateProvider;

import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import scroll.ScrollListener;

public final class StoreFactory implements Factory<AutoPlayStateProvider> {
  public final PlayerViewModelModule module;

  public final Provider<AppComponent2> appComponent2Provider;

  public final Provider<AppSessionComponent> sessionComponentProvider;

  /**
   * Typed as a raw BehaviorSubject, so it binds to the BehaviorSubject key, not to the raw Subject
   * key that ConfigFactory supplies.
   */
  public final Provider<BehaviorSubject> subjectProvider;

  /**
   * The ScrollListener type matches what ConfigFactory2 provides. It fills the last argument of
   * provideVideoRepository.
   */
  public final Provider<ScrollListener> scrollListenerProvider;

  public StoreFactory(PlayerViewModelModule module, Provider<AppComponent2> appComponent2Provider,
      Provider<AppSessionComponent> sessionComponentProvider, Provider<BehaviorSubject> subjectProvider,
      Provider<ScrollListener> scrollListenerProvider) {
    this.module = module;

    this.appComponent2Provider = appComponent2Provider;

    this.sessionComponentProvider = sessionComponentProvider;

    this.subjectProvider = subjectProvider;

    this.scrollListenerProvider = scrollListenerProvider;

  }

  public static StoreFactory create(PlayerViewModelModule module, Provider<AppComponent2> appComponent2Provider,
      Provider<AppSessionComponent> sessionComponentProvider, Provider<BehaviorSubject> subjectProvider,
      Provider<ScrollListener> scrollListenerProvider) {
    return new StoreFactory( module,  appComponent2Provider,  sessionComponentProvider,  subjectProvider,  scrollListenerProvider);
  }

  public static AutoPlayStateProvider provideStore(PlayerViewModelModule instance,
      AppComponent2 appComponent2, AppSessionComponent sessionComponent, BehaviorSubject subject,
      ScrollListener scrollListener) {
    return Preconditions.checkNotNull(instance.provideVideoRepository( appComponent2,  sessionComponent,  subject,  scrollListener));
  }

  @Override
  public AutoPlayStateProvider get() {
    // All four types differ, so a reordered argument list would fail to compile rather than mix up
    // values.
    return provideStore(module, appComponent2Provider.get(), sessionComponentProvider.get(), subjectProvider.get(), scrollListenerProvider.get());
  }
}
