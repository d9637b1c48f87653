/*
 * Produces a MapProviderFactory, an interface that turns an attribute map into an
 * AdRequestProvider. It does so by handing four resolved dependencies to
 * DmpPlayerModule.createAdvertisingInfoServiceProvider. The held providers are queried only when
 * get() runs, not at construction, so no dependency is touched until a value is requested. The
 * static method lets callers that already hold the four values skip the providers entirely.
 */
package app.di.factory;

import android.app.Application;

import ads.AdvertisingConfig;

import app.di.ServiceSubcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import nonce.PalNonceManager;

public final class DmpPlayerModule_CreateAdvertisingInfoServiceProviderFactory implements Factory<MapProviderFactory> {
  public final DmpPlayerModule module;

  public final Provider<Application> app2Provider;

  public final Provider<AdvertisingConfig> configProvider;

  public final Provider<ServiceSubcomponent> serviceSubcomponentProvider;

  public final Provider<PalNonceManager> palNonceManagerProvider;

  public DmpPlayerModule_CreateAdvertisingInfoServiceProviderFactory(DmpPlayerModule module, Provider<Application> app2Provider,
      Provider<AdvertisingConfig> configProvider,
      Provider<ServiceSubcomponent> serviceSubcomponentProvider,
      Provider<PalNonceManager> palNonceManagerProvider) {
    this.module = module;
    this.app2Provider = app2Provider;
    this.configProvider = configProvider;
    this.serviceSubcomponentProvider = serviceSubcomponentProvider;
    this.palNonceManagerProvider = palNonceManagerProvider;
  }

  @Override
  public MapProviderFactory get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order:
    // application, config, service subcomponent, then nonce manager. A provider that throws stops
    // the later ones from being queried.
    return provideAdvertisingInfoServiceAssisted(module, app2Provider.get(), configProvider.get(), serviceSubcomponentProvider.get(), palNonceManagerProvider.get());
  }

  public static DmpPlayerModule_CreateAdvertisingInfoServiceProviderFactory create(DmpPlayerModule module,
      Provider<Application> app2Provider, Provider<AdvertisingConfig> configProvider,
      Provider<ServiceSubcomponent> serviceSubcomponentProvider,
      Provider<PalNonceManager> palNonceManagerProvider) {
    return new DmpPlayerModule_CreateAdvertisingInfoServiceProviderFactory(module, app2Provider, configProvider, serviceSubcomponentProvider, palNonceManagerProvider);
  }

  public static MapProviderFactory provideAdvertisingInfoServiceAssisted(DmpPlayerModule instance,
      Application application, AdvertisingConfig advertisingConfig,
      ServiceSubcomponent serviceSubcomponent, PalNonceManager palNonceManager) {
    // A null from the module throws NullPointerException here rather than being returned. Every
    // call asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.createAdvertisingInfoServiceProvider(application, advertisingConfig, serviceSubcomponent, palNonceManager));
  }
}
