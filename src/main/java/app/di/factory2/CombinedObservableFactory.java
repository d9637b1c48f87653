package app.di.factory2;

import app.di.AppSessionComponent;

import dagger.internal.Provider;

import io.reactivex.Observable;

import na0.d;
import na0.f;

import player.PlayerEvent;

/**
 * Builds an Observable through castEventStream from a PlayerEvent and an AppSessionComponent.
 */
public final class CombinedObservableFactory implements d {
  public final ExtendedPlayerIntents module;

  public final Provider<PlayerEvent> sourceProvider;

  /**
   * Despite its name, this holds the AppSessionComponent handed to castEventStream as its second
   * argument.
   */
  public final Provider<AppSessionComponent> filterProvider;

  public CombinedObservableFactory(ExtendedPlayerIntents module,
      Provider<PlayerEvent> sourceProvider,
      Provider<AppSessionComponent> filterProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.filterProvider = filterProvider;
  }

  public static CombinedObservableFactory create(ExtendedPlayerIntents module,
      Provider<PlayerEvent> sourceProvider,
      Provider<AppSessionComponent> filterProvider) {
    return new CombinedObservableFactory(module, sourceProvider, filterProvider);
  }

  /**
   * The result passes through f.e. The parameters map straight onto castEventStream.
   */
  public static Observable provideCombinedObservable(ExtendedPlayerIntents instance,
      PlayerEvent source, AppSessionComponent filter) {
    return f.e(instance.castEventStream(source, filter));
  }

  @Override
  public Observable get() {
    // Resolves the PlayerEvent provider before the AppSessionComponent provider on every call.
    return provideCombinedObservable(module, sourceProvider.get(), filterProvider.get());
  }
}
