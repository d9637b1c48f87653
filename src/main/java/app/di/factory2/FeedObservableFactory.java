package app.di.factory2;

import dagger.internal.Provider;

import io.reactivex.Observable;

import na0.d;
import na0.f;

import app.video.VideoEventRelay;

/**
 * Builds an Observable from a VideoEventRelay through videoEventStream.
 */
public final class FeedObservableFactory implements d {
  public final ExtendedPlayerIntents module;

  /**
   * Despite its name, this holds the VideoEventRelay passed to videoEventStream.
   */
  public final Provider<VideoEventRelay> feedProvider;

  public FeedObservableFactory(ExtendedPlayerIntents module, Provider<VideoEventRelay> feedProvider) {
    this.module = module;
    this.feedProvider = feedProvider;
  }

  public static FeedObservableFactory create(ExtendedPlayerIntents module,
      Provider<VideoEventRelay> feedProvider) {
    return new FeedObservableFactory(module, feedProvider);
  }

  /**
   * The result passes through f.e before it is returned.
   */
  public static Observable provideFeedObservable(ExtendedPlayerIntents instance,
      VideoEventRelay feed) {
    return f.e(instance.videoEventStream(feed));
  }

  @Override
  public Observable get() {
    // Resolves the VideoEventRelay provider on every call.
    return provideFeedObservable(module, feedProvider.get());
  }
}
