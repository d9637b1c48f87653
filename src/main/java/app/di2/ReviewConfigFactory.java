/*
 * Supplies a MediaMetadataRepository that VideoModule.provideVideoSource builds from a
 * VideoRepository. get() resolves the VideoRepository from its provider on each call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import video.VideoRepository;

import dagger.internal.Preconditions;

import app.metadata.MediaMetadataRepository;

public final class ReviewConfigFactory implements Factory {
  public final VideoModule module;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public ReviewConfigFactory(VideoModule module,
      Provider<VideoRepository> videoRepositoryProvider) {
    this.module = module;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public MediaMetadataRepository get() {
    return provideReviewConfig(module, videoRepositoryProvider.get());
  }

  public static ReviewConfigFactory create(VideoModule module,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new ReviewConfigFactory(module, videoRepositoryProvider);
  }

  public static MediaMetadataRepository provideReviewConfig(VideoModule instance,
      VideoRepository videoRepository) {
    // Callers that already have a VideoRepository can call this without the provider. A null
    // result from provideVideoSource throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoSource(videoRepository));
  }
}
