/*
 * Supplies an OkHttpClient from RetrofitClientModule.createOkHttpClient, which needs no inputs.
 * HttpClientFactory, by contrast, gets its OkHttpClient from a RetrofitClient.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpClientBuilderFactory implements Factory {
  public final RetrofitClientModule module;

  public HttpClientBuilderFactory(RetrofitClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static HttpClientBuilderFactory create(RetrofitClientModule module) {
    return new HttpClientBuilderFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(RetrofitClientModule instance) {
    // A null client from createOkHttpClient throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createOkHttpClient());
  }
}
