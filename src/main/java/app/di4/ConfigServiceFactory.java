/*
 * Produces LayoutHelper values: get reads the Application provider on each call and routes it
 * through the static provideConfigService into AppServicesModule.provideLayoutHelper.
 */
package app.di4;

import android.app.Application;

import helpers.LayoutHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigServiceFactory implements Factory<LayoutHelper> {
  public final AppServicesModule module;

  public final Provider<Application> applicationProvider;

  public ConfigServiceFactory(AppServicesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LayoutHelper get() {
    return provideConfigService(module, applicationProvider.get());
  }

  /**
   * Only wraps the given module and provider; nothing is resolved until get is called.
   */
  public static ConfigServiceFactory create(AppServicesModule module,
      Provider<Application> applicationProvider) {
    return new ConfigServiceFactory(module, applicationProvider);
  }

  public static LayoutHelper provideConfigService(AppServicesModule instance,
      Application application) {
    // A null result from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutHelper(application));
  }
}
