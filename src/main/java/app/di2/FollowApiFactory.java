/*
 * Supplies a FollowApi that FollowModule.provideFollowApi builds from a RetrofitClient, which is
 * resolved through a provider on each get().
 */
package app.di2;

import com.evtetec.api.unison.FollowApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

public final class FollowApiFactory implements Factory {
  public final FollowModule module;

  public final Provider<RetrofitClient> retrofitClientProvider;

  public FollowApiFactory(FollowModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public FollowApi get() {
    return provideFollowApi(module, retrofitClientProvider.get());
  }

  public static FollowApiFactory create(FollowModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    return new FollowApiFactory(module, retrofitClientProvider);
  }

  public static FollowApi provideFollowApi(FollowModule instance, RetrofitClient retrofitClient) {
    // The static method and the module method share a name, but this call goes to the module
    // instance. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowApi(retrofitClient));
  }
}
