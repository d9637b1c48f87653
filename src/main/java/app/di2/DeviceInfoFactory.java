/*
 * Supplies DevelopmentFeatures by calling StorageModule.provideFeatureSettingsStore with an
 * Application and an AppSubcomponent, both taken from providers on each get(). It takes the same
 * inputs as the feature store in AnalyticsProviderFactory but calls a different module method.
 */
package app.di2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.config3.DevelopmentFeatures;

import dagger.internal.Preconditions;

public final class DeviceInfoFactory implements Factory {
  public final StorageModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<AppSubcomponent> subcomponentProvider;

  public DeviceInfoFactory(StorageModule module, Provider<Application> applicationProvider,
      Provider<AppSubcomponent> subcomponentProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.subcomponentProvider = subcomponentProvider;
  }

  @Override
  public DevelopmentFeatures get() {
    // applicationProvider is read before subcomponentProvider, matching the parameter order of
    // provideDeviceInfo.
    return provideDeviceInfo(module, applicationProvider.get(), subcomponentProvider.get());
  }

  public static DeviceInfoFactory create(StorageModule module,
      Provider<Application> applicationProvider, Provider<AppSubcomponent> subcomponentProvider) {
    return new DeviceInfoFactory(module, applicationProvider, subcomponentProvider);
  }

  public static DevelopmentFeatures provideDeviceInfo(StorageModule instance, Application context,
      AppSubcomponent featureComponent) {
    // A null store from the module throws NullPointerException instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureSettingsStore(context, featureComponent));
  }
}
