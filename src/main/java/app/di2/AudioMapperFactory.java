/*
 * Provides a Kotlin Function1 built by AudioModule.audioFetcher from the AudioApi and the
 * AppComponent. get() resolves both providers, passes them to the module in that order and rejects
 * a null function.
 */
package app.di2;

import com.evtetec.api.unison.AudioApi;

import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Function1 is used without type arguments, so the graph binds it by its raw type and its input
 * and output types are not checked at compile time.
 */
public final class AudioMapperFactory implements Factory<Function1> {
  private final AudioModule module;

  private final Provider<AudioApi> apiProvider;

  private final Provider<AppComponent> configProvider;

  public AudioMapperFactory(AudioModule module, Provider<AudioApi> apiProvider,
      Provider<AppComponent> configProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Function1 get() {
    return provideAudioMapper(module, apiProvider.get(), configProvider.get());
  }

  public static AudioMapperFactory create(AudioModule module, Provider<AudioApi> apiProvider,
      Provider<AppComponent> configProvider) {
    return new AudioMapperFactory(module, apiProvider, configProvider);
  }

  public static Function1 provideAudioMapper(AudioModule instance, AudioApi audioApi,
      AppComponent appComponent) {
    return Preconditions.checkNotNullFromProvides(instance.audioFetcher(audioApi, appComponent));
  }
}
