/*
 * Builds a MediaProgressHelper from the service subcomponent and a ProgressConfig. Both are
 * resolved through providers on each get() and passed to
 * DmpPlayerModule.createMediaProgressHelper.
 */
package app.di.factory;

import app.di.ServiceSubcomponent;

import config.ProgressConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import progress.MediaProgressHelper;

public final class DmpPlayerModule_CreateMediaProgressHelperFactory implements Factory<MediaProgressHelper> {
  public final DmpPlayerModule module;

  /**
   * Yields the ServiceSubcomponent passed to the module as its first argument.
   */
  public final Provider<ServiceSubcomponent> serviceSubcomponentProvider;

  public final Provider<ProgressConfig> configProvider;

  public DmpPlayerModule_CreateMediaProgressHelperFactory(DmpPlayerModule module,
      Provider<ServiceSubcomponent> serviceSubcomponentProvider,
      Provider<ProgressConfig> configProvider) {
    this.module = module;
    this.serviceSubcomponentProvider = serviceSubcomponentProvider;
    this.configProvider = configProvider;
  }

  @Override
  public MediaProgressHelper get() {
    // The subcomponent is resolved before the config. Both are fetched fresh on every call, and no
    // helper is cached in this class.
    return provideMediaProgressHelper(module, serviceSubcomponentProvider.get(), configProvider.get());
  }

  public static DmpPlayerModule_CreateMediaProgressHelperFactory create(DmpPlayerModule module,
      Provider<ServiceSubcomponent> serviceSubcomponentProvider,
      Provider<ProgressConfig> configProvider) {
    return new DmpPlayerModule_CreateMediaProgressHelperFactory(module, serviceSubcomponentProvider, configProvider);
  }

  public static MediaProgressHelper provideMediaProgressHelper(DmpPlayerModule instance,
      ServiceSubcomponent serviceSubcomponent, ProgressConfig config) {
    // The static form lets code that already holds both values build a helper without providers. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createMediaProgressHelper(serviceSubcomponent, config));
  }
}
