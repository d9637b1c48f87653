package app.di.factory2;

import dagger.internal.Provider;

import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.video.VideoEventRelay;

/**
 * Builds an Observable from a VideoEventRelay through videoEventStream.
 */
public final class FeedObservableFactory implements Factory {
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
   * The result passes through checkNotNullFromProvides before it is returned.
   */
  public static Observable provideFeedObservable(ExtendedPlayerIntents instance,
      VideoEventRelay feed) {
    return Preconditions.checkNotNullFromProvides(instance.videoEventStream(feed));
  }

  @Override
  public Observable get() {
    // Resolves the VideoEventRelay provider on every call.
    return provideFeedObservable(module, feedProvider.get());
  }
}
