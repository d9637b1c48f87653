package app.di.factory2;

import dagger.internal.Provider;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.mediaplayer.MediaPlayerEventRelay;

/**
 * Builds an Observable from a MediaPlayerEventRelay through mediaEventStream.
 */
public final class ClientObservableFactory implements Factory {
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
   * The result passes through checkNotNullFromProvides before it is returned.
   */
  public static Observable provideClientObservable(ExtendedPlayerIntents instance,
      MediaPlayerEventRelay session) {
    return Preconditions.checkNotNullFromProvides(instance.mediaEventStream(session));
  }

  @Override
  public Observable get() {
    // The MediaPlayerEventRelay provider is asked again on every call.
    return provideClientObservable(module, sessionProvider.get());
  }
}
