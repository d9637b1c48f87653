/*
 * Builds a OneIdSession from the Application and a OneIdConfig through the two-argument
 * OneIdModule.provideOneIdRepository, and rejects a null result.
 */
package app.di2;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import oneid.OneIdConfig;
import oneid.OneIdSession;

public final class ModelProviderFactory implements Factory<OneIdSession> {
  public final OneIdModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Supplies the OneIdConfig. ContentCacheFactory produces that type from the debug settings and a
   * String.
   */
  public final Provider<OneIdConfig> inputProvider;

  public ModelProviderFactory(OneIdModule module, Provider<Application> applicationProvider,
      Provider<OneIdConfig> inputProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.inputProvider = inputProvider;
  }

  @Override
  public OneIdSession get() {
    // Application first, then config, as the module expects. Both are resolved again on every
    // call.
    return provideOneIdRepository(module, applicationProvider.get(), inputProvider.get());
  }

  public static ModelProviderFactory create(OneIdModule module,
      Provider<Application> applicationProvider, Provider<OneIdConfig> inputProvider) {
    return new ModelProviderFactory(module, applicationProvider, inputProvider);
  }

  /**
   * Returns the session type that FeedRepositoryFactory and ItemMapperFactory take as input.
   */
  public static OneIdSession provideOneIdRepository(OneIdModule instance, Application application,
      OneIdConfig input) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOneIdRepository(application, input));
  }
}
