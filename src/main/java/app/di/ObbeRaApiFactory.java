package app.di;

import com.evtetec.velmedex.obbera.repository.ObbeRaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

/**
 * Supplies ObbeRaApi from a RetrofitClient through ObbeRaModule. Nothing is cached here,
 * so every get() asks the provider and the module again.
 */
public final class ObbeRaApiFactory implements Factory<ObbeRaApi> {
  public final ObbeRaModule module;

  public final Provider<RetrofitClient> provider;

  public ObbeRaApiFactory(ObbeRaModule module, Provider<RetrofitClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ObbeRaApiFactory create(ObbeRaModule module,
      Provider<RetrofitClient> provider) {
    return new ObbeRaApiFactory(module, provider);
  }

  public static ObbeRaApi provideObbeRaApi(ObbeRaModule instance, RetrofitClient retrofitClient) {
    // A null from the module throws NullPointerException here and is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideObbeRaApi(retrofitClient));
  }

  @Override
  public ObbeRaApi get() {
    return provideObbeRaApi(module, provider.get());
  }
}
