/*
 * Supplies the OkHttpClient that RetrofitClientModule.provideOkHttpClient derives from a
 * RetrofitClient input. get() resolves that RetrofitClient from its provider on every call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory {
  public final RetrofitClientModule module;

  public final Provider<RetrofitClient> retrofitClientProvider;

  public HttpClientFactory(RetrofitClientModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, retrofitClientProvider.get());
  }

  public static HttpClientFactory create(RetrofitClientModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    return new HttpClientFactory(module, retrofitClientProvider);
  }

  public static OkHttpClient provideHttpClient(RetrofitClientModule instance,
      RetrofitClient retrofit) {
    // This is a different module method from createOkHttpClient, which HttpClientBuilderFactory
    // uses. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(retrofit));
  }
}
