package app.di2;

import com.evtetec.api.unison.FollowApi;

import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import na0.f;

/**
 * Creates FollowApi from a RetrofitClient through FollowModule. FollowRecommendedFactory uses the
 * same module and input for another API.
 */
public final class FollowApiFactory implements na0.d {
  public final FollowModule module;

  public final Provider<RetrofitClient> retrofitClientProvider;

  public FollowApiFactory(FollowModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public FollowApi get() {
    // The RetrofitClient is fetched on every call.
    return provideFollowApi(module, retrofitClientProvider.get());
  }

  public static FollowApiFactory create(FollowModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    return new FollowApiFactory(module, retrofitClientProvider);
  }

  public static FollowApi provideFollowApi(FollowModule instance, RetrofitClient retrofitClient) {
    return f.e(instance.provideFollowApi(retrofitClient));
  }
}
