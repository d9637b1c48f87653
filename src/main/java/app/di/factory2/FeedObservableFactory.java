package app.di.factory2;

import dagger.internal.Provider;

import io.reactivex.Observable;

import na0.d;
import na0.f;

import video.VideoEvent;

/**
 * Builds an Observable from a VideoEvent through videoEventStream.
 */
public final class FeedObservableFactory implements d {
  public final ExtendedPlayerIntents module;

  /**
   * Despite its name, this holds the VideoEvent passed to videoEventStream.
   */
  public final Provider<VideoEvent> feedProvider;

  public FeedObservableFactory(ExtendedPlayerIntents module, Provider<VideoEvent> feedProvider) {
    this.module = module;
    this.feedProvider = feedProvider;
  }

  public static FeedObservableFactory create(ExtendedPlayerIntents module,
      Provider<VideoEvent> feedProvider) {
    return new FeedObservableFactory(module, feedProvider);
  }

  /**
   * The result passes through f.e before it is returned.
   */
  public static Observable provideFeedObservable(ExtendedPlayerIntents instance,
      VideoEvent feed) {
    return f.e(instance.videoEventStream(feed));
  }

  @Override
  public Observable get() {
    // Resolves the VideoEvent provider on every call.
    return provideFeedObservable(module, feedProvider.get());
  }
}
