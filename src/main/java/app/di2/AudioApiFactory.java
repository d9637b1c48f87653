/*
 * Supplies the AudioApi by handing the RetrofitClient from its provider to
 * AudioModule.provideAudioApi. get() resolves the client on every call, and a null result from the
 * module becomes a NullPointerException.
 */
package app.di2;

import com.evtetec.api.unison.AudioApi;

import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioApiFactory implements Factory<AudioApi> {
  private final AudioModule module;

  private final Provider<RetrofitClient> clientProvider;

  public AudioApiFactory(AudioModule module, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public AudioApi get() {
    return provideAudioApi(module, clientProvider.get());
  }

  public static AudioApiFactory create(AudioModule module,
      Provider<RetrofitClient> clientProvider) {
    // Equivalent to the constructor; neither argument is checked, so a null provider only shows up
    // when get() runs.
    return new AudioApiFactory(module, clientProvider);
  }

  public static AudioApi provideAudioApi(AudioModule instance, RetrofitClient retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioApi(retrofit));
  }
}
