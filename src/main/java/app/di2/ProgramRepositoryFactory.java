/*
 * Builds the ArticleRepository from an EntityStoreOutput, photo, audio and video repositories, and
 * a Courier. get() reads all five providers and passes them, with the held ArticleModule, to
 * provideArticleRepository. The EntityStoreOutput matches what ProgramFactory supplies and the
 * Courier matches what ConfigFactory supplies.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import courier.Courier;

import app.article.ArticleRepository;
import app.media.AudioRepository;
import video.VideoRepository;

import app.analytics.PhotoRepository;

import dagger.internal.Preconditions;

import store.EntityStoreOutput;

public final class ProgramRepositoryFactory implements Factory {
  public final ArticleModule module;

  public final Provider<EntityStoreOutput> entityStoreOutputProvider;

  public final Provider<PhotoRepository> photoRepositoryProvider;

  public final Provider<AudioRepository> audioRepositoryProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  public final Provider<Courier> courierProvider;

  public ProgramRepositoryFactory(ArticleModule module,
      Provider<EntityStoreOutput> entityStoreOutputProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider, Provider<Courier> courierProvider) {
    this.module = module;
    this.entityStoreOutputProvider = entityStoreOutputProvider;
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.courierProvider = courierProvider;
  }

  @Override
  public ArticleRepository get() {
    // Every call resolves all five providers again. If one throws, the providers after it are not
    // read and no repository is built.
    return provideProgramRepository(module, entityStoreOutputProvider.get(), photoRepositoryProvider.get(), audioRepositoryProvider.get(), videoRepositoryProvider.get(), courierProvider.get());
  }

  public static ProgramRepositoryFactory create(ArticleModule module,
      Provider<EntityStoreOutput> entityStoreOutputProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider, Provider<Courier> courierProvider) {
    return new ProgramRepositoryFactory(module, entityStoreOutputProvider, photoRepositoryProvider, audioRepositoryProvider, videoRepositoryProvider, courierProvider);
  }

  /**
   * config is the Courier and is passed last, after the three media repositories, matching
   * provideArticleRepository. A null repository from the module throws NullPointerException.
   */
  public static ArticleRepository provideProgramRepository(ArticleModule instance,
      EntityStoreOutput entityStore, PhotoRepository photoRepository,
      AudioRepository audioRepository, VideoRepository videoRepository, Courier config) {
    return Preconditions.checkNotNullFromProvides(instance.provideArticleRepository(entityStore, photoRepository, audioRepository, videoRepository, config));
  }
}
