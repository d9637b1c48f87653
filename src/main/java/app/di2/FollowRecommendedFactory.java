/*
 * Supplies the FollowRecommendedComponentsApi by passing a RetrofitClient from the provider to
 * FollowModule on each get(). It follows FollowApiFactory and differs only in the module method it
 * calls and the API type it returns.
 */
package app.di2;

import com.evtetec.api.unison.FollowRecommendedComponentsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

public final class FollowRecommendedFactory implements Factory {
  public final FollowModule module;

  public final Provider<RetrofitClient> retrofitClientProvider;

  public FollowRecommendedFactory(FollowModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public FollowRecommendedComponentsApi get() {
    return provideFollowRecommendedComponentsApi(module, retrofitClientProvider.get());
  }

  public static FollowRecommendedFactory create(FollowModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    return new FollowRecommendedFactory(module, retrofitClientProvider);
  }

  public static FollowRecommendedComponentsApi provideFollowRecommendedComponentsApi(
      FollowModule instance, RetrofitClient retrofitClient) {
    // Callers that already hold a module and a client can call this static method directly and
    // skip the provider. A null result from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowRecommendedComponentsApi(retrofitClient));
  }
}
