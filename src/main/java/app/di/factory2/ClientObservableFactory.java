package app.di.factory2;

import dagger.internal.Provider;

import io.reactivex.Observable;

import na0.d;
import na0.f;

import player.PlayerEvent;

/**
 * Builds an Observable from a PlayerEvent through mediaEventStream.
 */
public final class ClientObservableFactory implements d {
  public final ExtendedPlayerIntents module;

  /**
   * Despite its name, this holds the PlayerEvent passed to mediaEventStream.
   */
  public final Provider<PlayerEvent> sessionProvider;

  public ClientObservableFactory(ExtendedPlayerIntents module,
      Provider<PlayerEvent> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static ClientObservableFactory create(ExtendedPlayerIntents module,
      Provider<PlayerEvent> sessionProvider) {
    return new ClientObservableFactory(module, sessionProvider);
  }

  /**
   * The result passes through f.e before it is returned.
   */
  public static Observable provideClientObservable(ExtendedPlayerIntents instance,
      PlayerEvent session) {
    return f.e(instance.mediaEventStream(session));
  }

  @Override
  public Observable get() {
    // The PlayerEvent provider is asked again on every call.
    return provideClientObservable(module, sessionProvider.get());
  }
}
