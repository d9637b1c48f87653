/*
 * Assembles an AndroidMviCycleFacade from a view, a view model, a lifecycle observer, a lifecycle
 * event source and a Courier by passing them to MviModule.createMviRunner. All five come from
 * providers that get reads on each call, so this class holds no built objects itself. The
 * constructor and create only store the module and the providers.
 */
package app.di4;

import courier.Courier;
import app.events4.LifecycleEventSource;
import au.AndroidMviView;
import app.mvi.AndroidMviCycleFacade;
import app.mvi.MviCycleLifecycleObserver;
import app.mvi.MviViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionPresenterFactory implements Factory<AndroidMviCycleFacade> {
  public final MviModule module;

  public final Provider<AndroidMviView> playerProvider;

  public final Provider<MviViewModel> metadataProvider;

  /**
   * Expects the same MviCycleLifecycleObserver type that RequestHandlerFactory produces.
   */
  public final Provider<MviCycleLifecycleObserver> trackProvider;

  public final Provider<LifecycleEventSource> eventProvider;

  public final Provider<Courier> dispatcherProvider;

  public SessionPresenterFactory(MviModule module, Provider<AndroidMviView> playerProvider,
      Provider<MviViewModel> metadataProvider,
      Provider<MviCycleLifecycleObserver> trackProvider,
      Provider<LifecycleEventSource> eventProvider, Provider<Courier> dispatcherProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
    this.metadataProvider = metadataProvider;
    this.trackProvider = trackProvider;
    this.eventProvider = eventProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AndroidMviCycleFacade get() {
    // Arguments are evaluated left to right, so the view provider is read first and the Courier
    // provider last.
    return provideSessionPresenter(module, playerProvider.get(), metadataProvider.get(), trackProvider.get(), eventProvider.get(), dispatcherProvider.get());
  }

  public static SessionPresenterFactory create(MviModule module,
      Provider<AndroidMviView> playerProvider, Provider<MviViewModel> metadataProvider,
      Provider<MviCycleLifecycleObserver> trackProvider,
      Provider<LifecycleEventSource> eventProvider, Provider<Courier> dispatcherProvider) {
    return new SessionPresenterFactory(module, playerProvider, metadataProvider, trackProvider, eventProvider, dispatcherProvider);
  }

  public static AndroidMviCycleFacade provideSessionPresenter(MviModule instance,
      AndroidMviView player, MviViewModel metadata, MviCycleLifecycleObserver track,
      LifecycleEventSource event, Courier dispatcher) {
    // Parameter order must line up with createMviRunner; a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createMviRunner(player, metadata, track, event, dispatcher));
  }
}
