/*
 * Supplies an UpdateAwareProgressRepository. get() resolves the ProgressApi, the AppComponent and
 * a Courier in that order, and hands them to ProgressModule.provideProgressRepository through the
 * static method, which rejects a null result.
 */
package app.di2;

import com.evtetec.api.unison.ProgressApi;
import courier.Courier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import lw.UpdateAwareProgressRepository;

/**
 * Builds a ProgressRepository from the API, the whole AppComponent and a Courier. No
 * instance is cached here.
 */
public final class ProgressRepositoryFactory implements Factory<UpdateAwareProgressRepository> {
  public final ProgressModule module;

  public final Provider<ProgressApi> apiProvider;

  public final Provider<AppComponent> sessionProvider;

  /**
   * Typed as a Courier provider; it fills the module's third parameter.
   */
  public final Provider<Courier> clockProvider;

  public ProgressRepositoryFactory(
      ProgressModule module,
      Provider<ProgressApi> apiProvider,
      Provider<AppComponent> sessionProvider,
      Provider<Courier> clockProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public UpdateAwareProgressRepository get() {
    // Because arguments are evaluated left to right, the API provider is always called before the
    // component and Courier providers.
    return provideProgressRepository(module, apiProvider.get(), sessionProvider.get(), clockProvider.get());
  }

  /**
   * Bundles the providers without calling them, so a failing provider shows up only on the first
   * get().
   */
  public static ProgressRepositoryFactory create(
      ProgressModule module,
      Provider<ProgressApi> apiProvider,
      Provider<AppComponent> sessionProvider,
      Provider<Courier> clockProvider) {
    return new ProgressRepositoryFactory(module, apiProvider, sessionProvider, clockProvider);
  }

  public static UpdateAwareProgressRepository provideProgressRepository(
      ProgressModule instance,
      ProgressApi api,
      AppComponent session,
      Courier clock) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideProgressRepository(api, session, clock));
  }
}
