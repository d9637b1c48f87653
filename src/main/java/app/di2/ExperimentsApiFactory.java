/*
 * Makes an ExperimentsApi from a RetrofitClient through the ExperimentsApiModule's
 * provideExperimentsApi. It asks the client provider once per get() and keeps nothing between
 * calls.
 */
package app.di2;

import com.evtetec.experiments.api.ExperimentsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import network.retrofit.RetrofitClient;

import dagger.internal.Preconditions;

public final class ExperimentsApiFactory implements Factory {
  public final ExperimentsApiModule module;

  /**
   * Supplies the RetrofitClient that is handed to provideExperimentsApi; the field is named
   * scopeProvider, but its value is that client.
   */
  public final Provider<RetrofitClient> scopeProvider;

  public ExperimentsApiFactory(
      ExperimentsApiModule module, Provider<RetrofitClient> scopeProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
  }

  public static ExperimentsApiFactory create(
      ExperimentsApiModule module, Provider<RetrofitClient> scopeProvider) {
    return new ExperimentsApiFactory(module, scopeProvider);
  }

  public static ExperimentsApi provideExperimentsApi(
      ExperimentsApiModule instance, RetrofitClient scope) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentsApi(scope));
  }

  @Override
  public ExperimentsApi get() {
    return provideExperimentsApi(module, scopeProvider.get());
  }
}
