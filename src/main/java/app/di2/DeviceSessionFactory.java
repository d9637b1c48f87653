/*
 * Supplies a ConfigData for the experiments setup. The constructor and create() only store the
 * module and four providers. get() resolves all four in declaration order and forwards them to
 * provideDeviceSession, which calls the module and throws NullPointerException if it returns null.
 */
package app.di2;

import android.app.Application;

import featureconfig.NetworkBuilder.DataSource.Layer.ConfigData;

import di.network.NetworkComponent;

import dagger.internal.Provider;

import io.reactivex.Single;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a ConfigData through ExperimentsModule2.provideExperimentConfigLoader from the Application, a
 * raw Single, a NetworkComponent and a RetrofitClient.
 */
public final class DeviceSessionFactory implements Factory<ConfigData> {
  private final ExperimentsModule2 module;

  private final Provider<Application> applicationProvider;

  /**
   * Provider of a raw Single; its value reaches the module as the endpointConfig parameter, and
   * its element type is not checked by the compiler.
   */
  private final Provider<Single> singleProvider;

  /**
   * Supplies the NetworkComponent, passed as the module's third argument.
   */
  private final Provider<NetworkComponent> clockProvider;

  /**
   * Supplies the RetrofitClient, which the module receives as authClient.
   */
  private final Provider<RetrofitClient> observerProvider;

  public DeviceSessionFactory(ExperimentsModule2 module,
      Provider<Application> applicationProvider,
      Provider<Single> singleProvider,
      Provider<NetworkComponent> clockProvider, Provider<RetrofitClient> observerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.singleProvider = singleProvider;
    this.clockProvider = clockProvider;
    this.observerProvider = observerProvider;
  }

  @Override
  public ConfigData get() {
    // All four providers are resolved before the module runs, so an exception from any provider
    // ends construction before the module is reached.
    return provideDeviceSession(module, applicationProvider.get(), singleProvider.get(), clockProvider.get(), observerProvider.get());
  }

  public static DeviceSessionFactory create(ExperimentsModule2 module,
      Provider<Application> applicationProvider,
      Provider<Single> singleProvider,
      Provider<NetworkComponent> clockProvider, Provider<RetrofitClient> observerProvider) {
    return new DeviceSessionFactory(module, applicationProvider, singleProvider, clockProvider, observerProvider);
  }

  public static ConfigData provideDeviceSession(ExperimentsModule2 instance,
      Application application, Single endpointConfig,
      NetworkComponent networkComponent, RetrofitClient authClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentConfigLoader(application, endpointConfig, networkComponent, authClient));
  }
}
