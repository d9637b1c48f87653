/*
 * Builds an AudioRepository on top of an EntityStoreOutput. get() resolves the output from its
 * provider and passes it to AudioModule.createOutputRepository, returning the result only when it
 * is not null.
 */
package app.di2;

import app.media.AudioRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.EntityStoreOutput;

public final class ContentRatingFactory implements Factory<AudioRepository> {
  private final AudioModule module;

  /**
   * The EntityStoreOutput the repository is built on, fetched from this provider on each get().
   */
  private final Provider<EntityStoreOutput> outputProvider;

  public ContentRatingFactory(AudioModule module, Provider<EntityStoreOutput> outputProvider) {
    this.module = module;
    this.outputProvider = outputProvider;
  }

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
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createOutputRepository(output));
  }
}
