/*
 * Hands out the RetrofitClient returned by RetrofitClientModule.provideRetrofitClient, which is
 * given another RetrofitClient from a provider. That input is resolved again on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

public final class ClientFactory implements Factory {
  public final RetrofitClientModule module;

  public final Provider<RetrofitClient> retrofitClientProvider;

  public ClientFactory(RetrofitClientModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public RetrofitClient get() {
    return provideClient(module, retrofitClientProvider.get());
  }

  public static ClientFactory create(RetrofitClientModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    return new ClientFactory(module, retrofitClientProvider);
  }

  public static RetrofitClient provideClient(RetrofitClientModule instance,
      RetrofitClient retrofit) {
    // The method returns what the module makes from the upstream client, not the input itself. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitClient(retrofit));
  }
}
