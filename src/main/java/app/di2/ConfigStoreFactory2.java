/*
 * Supplies DebugEnvironmentSettings by calling StorageModule.provideEnvironmentSettings with the
 * Application from its provider, and fails with NullPointerException if the module returns null.
 */
package app.di2;

import android.app.Application;
import app.config3.DebugEnvironmentSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigStoreFactory2 implements Factory<DebugEnvironmentSettings> {
  public final StorageModule module;

  public final Provider<Application> applicationProvider;

  public ConfigStoreFactory2(StorageModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DebugEnvironmentSettings get() {
    // Each call resolves the Application and asks the module again. Single-instance behaviour has
    // to come from a wrapper such as DoubleCheck around this factory.
    return provideEnvironmentSettings(module, applicationProvider.get());
  }

  public static ConfigStoreFactory2 create(StorageModule module,
      Provider<Application> applicationProvider) {
    return new ConfigStoreFactory2(module, applicationProvider);
  }

  public static DebugEnvironmentSettings provideEnvironmentSettings(StorageModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideEnvironmentSettings(application));
  }
}
