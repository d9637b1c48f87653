package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

/**
 * Despite the Provider in its name, this is a factory holding the module and a RetrofitClient
 * provider.
 */
public final class ZalraTiaApiProvider implements Factory {
  public final EntityModule module;

  public final Provider<RetrofitClient> retrofitClientProvider;

  public ZalraTiaApiProvider(EntityModule module, Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  public static ZalraTiaApiProvider create(EntityModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    return new ZalraTiaApiProvider(module, retrofitClientProvider);
  }

  public static ZalraTiaApi provideZalraTiaApi(EntityModule instance,
      RetrofitClient retrofitClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideZalraTiaApi(retrofitClient));
  }

  @Override
  public ZalraTiaApi get() {
    // The client is fetched on every get() and then handed to provideZalraTiaApi. A provider
    // that returns new clients therefore gives each API its own client.
    return provideZalraTiaApi(module, retrofitClientProvider.get());
  }
}
