/*
 * Wires three dependencies into AudioModule.provideAudioRepository. get() pulls each provider in
 * the order api, session, clock and passes them to the static method, which rejects a null result.
 */
package app.di2;

import com.evtetec.api.unison.AudioApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.media.AudioRepository;
import video.VideoRepository;

/**
 * Builds an AudioRepository from AudioApi, the AppComponent and a VideoRepository held
 * in clockProvider. Nothing is cached.
 */
public final class AudioRepositoryFactory implements Factory<AudioRepository> {
  public final AudioModule module;

  public final Provider<AudioApi> apiProvider;

  public final Provider<AppComponent> sessionProvider;

  public final Provider<VideoRepository> clockProvider;

  public AudioRepositoryFactory(
      AudioModule module,
      Provider<AudioApi> apiProvider,
      Provider<AppComponent> sessionProvider,
      Provider<VideoRepository> clockProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AudioRepository get() {
    // Java evaluates arguments left to right, so on each call the providers are read in that
    // order, and any side effects of resolving them follow it.
    return provideAudioRepository(module, apiProvider.get(), sessionProvider.get(), clockProvider.get());
  }

  /**
   * Static construction path that only bundles the providers. It does not call any of them.
   */
  public static AudioRepositoryFactory create(
      AudioModule module,
      Provider<AudioApi> apiProvider,
      Provider<AppComponent> sessionProvider,
      Provider<VideoRepository> clockProvider) {
    return new AudioRepositoryFactory(module, apiProvider, sessionProvider, clockProvider);
  }

  public static AudioRepository provideAudioRepository(
      AudioModule instance,
      AudioApi api,
      AppComponent session,
      VideoRepository clock) {
    // NullPointerException is thrown here if the module returns null, so a null repository is
    // never injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAudioRepository(api, session, clock));
  }
}
