package app.di2;

import app.media.AudioRepository;

import dagger.internal.Provider;

import na0.d;
import na0.f;

import store.EntityStoreOutput;

/**
 * Builds an AudioRepository from an EntityStoreOutput through AudioModule.createOutputRepository.
 */
public final class ContentRatingFactory implements d<AudioRepository> {
  private final AudioModule module;

  private final Provider<EntityStoreOutput> outputProvider;

  public ContentRatingFactory(AudioModule module, Provider<EntityStoreOutput> outputProvider) {
    this.module = module;
    this.outputProvider = outputProvider;
  }

  /**
   * outputProvider is queried on every call, and the factory keeps no repository.
   */
  @Override
  public AudioRepository get() {
    return provideContentRating(module, outputProvider.get());
  }

  public static ContentRatingFactory create(AudioModule module,
      Provider<EntityStoreOutput> outputProvider) {
    return new ContentRatingFactory(module, outputProvider);
  }

  public static AudioRepository provideContentRating(AudioModule instance,
      EntityStoreOutput output) {
    return f.e(instance.createOutputRepository(output));
  }
}
