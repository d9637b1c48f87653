package app.di.factory2;

import dagger.internal.Provider;

import io.reactivex.Observable;

import na0.d;
import na0.f;

import app.mediaplayer.MediaPlayerEventRelay;

/**
 * Builds an Observable from a MediaPlayerEventRelay through mediaEventStream.
 */
public final class ClientObservableFactory implements d {
  public final ExtendedPlayerIntents module;

  /**
   * Despite its name, this holds the MediaPlayerEventRelay passed to mediaEventStream.
   */
  public final Provider<MediaPlayerEventRelay> sessionProvider;

  public ClientObservableFactory(ExtendedPlayerIntents module,
      Provider<MediaPlayerEventRelay> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static ClientObservableFactory create(ExtendedPlayerIntents module,
      Provider<MediaPlayerEventRelay> sessionProvider) {
    return new ClientObservableFactory(module, sessionProvider);
  }

  /**
   * The result passes through f.e before it is returned.
   */
  public static Observable provideClientObservable(ExtendedPlayerIntents instance,
      MediaPlayerEventRelay session) {
    return f.e(instance.mediaEventStream(session));
  }

  @Override
  public Observable get() {
    // The MediaPlayerEventRelay provider is asked again on every call.
    return provideClientObservable(module, sessionProvider.get());
  }
}
