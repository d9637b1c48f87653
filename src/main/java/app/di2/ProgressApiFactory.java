/*
 * Supplies the ProgressApi by passing the RetrofitClient from its provider to
 * ProgressModule.provideProgressApi. get() does this on every call and keeps no state besides the
 * module and the provider.
 */
package app.di2;

import com.evtetec.api.unison.ProgressApi;

import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressApiFactory implements Factory<ProgressApi> {
  private final ProgressModule module;

  private final Provider<RetrofitClient> clientProvider;

  public ProgressApiFactory(ProgressModule module, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ProgressApi get() {
    return provideProgressApi(module, clientProvider.get());
  }

  public static ProgressApiFactory create(ProgressModule module,
      Provider<RetrofitClient> clientProvider) {
    // Same as calling the constructor; neither argument is checked here.
    return new ProgressApiFactory(module, clientProvider);
  }

  public static ProgressApi provideProgressApi(ProgressModule instance, RetrofitClient retrofit) {
    // A null API from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProgressApi(retrofit));
  }
}
