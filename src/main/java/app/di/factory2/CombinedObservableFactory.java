package app.di.factory2;

import app.di.AppSessionComponent;

import dagger.internal.Provider;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.mediaplayer.MediaPlayerEventRelay;

/**
 * Builds an Observable through castEventStream from a MediaPlayerEventRelay and an AppSessionComponent.
 */
public final class CombinedObservableFactory implements Factory {
  public final ExtendedPlayerIntents module;

  public final Provider<MediaPlayerEventRelay> sourceProvider;

  /**
   * Despite its name, this holds the AppSessionComponent handed to castEventStream as its second
   * argument.
   */
  public final Provider<AppSessionComponent> filterProvider;

  public CombinedObservableFactory(ExtendedPlayerIntents module,
      Provider<MediaPlayerEventRelay> sourceProvider,
      Provider<AppSessionComponent> filterProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.filterProvider = filterProvider;
  }

  public static CombinedObservableFactory create(ExtendedPlayerIntents module,
      Provider<MediaPlayerEventRelay> sourceProvider,
      Provider<AppSessionComponent> filterProvider) {
    return new CombinedObservableFactory(module, sourceProvider, filterProvider);
  }

  /**
   * The result passes through checkNotNullFromProvides. The parameters map straight onto castEventStream.
   */
  public static Observable provideCombinedObservable(ExtendedPlayerIntents instance,
      MediaPlayerEventRelay source, AppSessionComponent filter) {
    return Preconditions.checkNotNullFromProvides(instance.castEventStream(source, filter));
  }

  @Override
  public Observable get() {
    // Resolves the MediaPlayerEventRelay provider before the AppSessionComponent provider on every call.
    return provideCombinedObservable(module, sourceProvider.get(), filterProvider.get());
  }
}
