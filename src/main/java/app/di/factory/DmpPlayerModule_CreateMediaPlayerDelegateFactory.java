/*
 * Creates the PlayerRouter from seven inputs: the Application, a playback session factory,
 * configuration dependencies, playback dependencies, an ad request MapProviderFactory, network
 * connectivity and service config. get() pulls all seven values from their providers and forwards
 * them, with the module, to DmpPlayerModule.createMediaPlayerDelegate. The static
 * providePlayerRouter does the same for callers that already hold the values. Dependencies are
 * resolved lazily at get() time, not in the constructor, and this class caches neither the inputs
 * nor the router.
 */
package app.di.factory;

import android.app.Application;

import app.di.ApplicationConfigurationDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import environment.ServiceConfig;

import app.cast.NetworkConnectivity;

import playback.PlaybackDependencies;

import app.playback3.PlaybackSessionFactory;
import app.playback3.PlayerRouter;

public final class DmpPlayerModule_CreateMediaPlayerDelegateFactory implements Factory<PlayerRouter> {
  public final DmpPlayerModule module;

  public final Provider<Application> provideApplicationProvider;

  public final Provider<PlaybackSessionFactory> sessionFactoryProvider;

  public final Provider<ApplicationConfigurationDependencies> applicationDependenciesProvider;

  public final Provider<PlaybackDependencies> playbackDependenciesProvider;

  /**
   * Supplies the MapProviderFactory that maps attribute maps to AdRequestProvider instances. It is
   * passed to the module as serviceProviderFactory.
   */
  public final Provider<MapProviderFactory> serviceProviderFactoryProvider;

  public final Provider<NetworkConnectivity> networkConnectivityProvider;

  public final Provider<ServiceConfig> serviceConfigProvider;

  public DmpPlayerModule_CreateMediaPlayerDelegateFactory(DmpPlayerModule module,
      Provider<Application> provideApplicationProvider,
      Provider<PlaybackSessionFactory> sessionFactoryProvider,
      Provider<ApplicationConfigurationDependencies> applicationDependenciesProvider,
      Provider<PlaybackDependencies> playbackDependenciesProvider,
      Provider<MapProviderFactory> serviceProviderFactoryProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ServiceConfig> serviceConfigProvider) {
    this.module = module;
    this.provideApplicationProvider = provideApplicationProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.applicationDependenciesProvider = applicationDependenciesProvider;
    this.playbackDependenciesProvider = playbackDependenciesProvider;
    this.serviceProviderFactoryProvider = serviceProviderFactoryProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.serviceConfigProvider = serviceConfigProvider;
  }

  @Override
  public PlayerRouter get() {
    // Arguments are evaluated left to right, so the providers are queried in field order. If one
    // throws, the later ones are never called and no router is returned.
    return providePlayerRouter(module, provideApplicationProvider.get(), sessionFactoryProvider.get(), applicationDependenciesProvider.get(), playbackDependenciesProvider.get(), serviceProviderFactoryProvider.get(), networkConnectivityProvider.get(), serviceConfigProvider.get());
  }

  /**
   * Used to wire this factory. It only stores the module and providers and calls none of them, so
   * construction cannot fail on an unready dependency.
   */
  public static DmpPlayerModule_CreateMediaPlayerDelegateFactory create(DmpPlayerModule module,
      Provider<Application> provideApplicationProvider,
      Provider<PlaybackSessionFactory> sessionFactoryProvider,
      Provider<ApplicationConfigurationDependencies> applicationDependenciesProvider,
      Provider<PlaybackDependencies> playbackDependenciesProvider,
      Provider<MapProviderFactory> serviceProviderFactoryProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ServiceConfig> serviceConfigProvider) {
    return new DmpPlayerModule_CreateMediaPlayerDelegateFactory(module, provideApplicationProvider, sessionFactoryProvider, applicationDependenciesProvider, playbackDependenciesProvider, serviceProviderFactoryProvider, networkConnectivityProvider, serviceConfigProvider);
  }

  /**
   * Takes already-resolved values, so it can be called without any Provider. Each parameter is
   * forwarded in the same position to the module method.
   */
  public static PlayerRouter providePlayerRouter(DmpPlayerModule instance, Application app,
      PlaybackSessionFactory sessionFactory,
      ApplicationConfigurationDependencies applicationConfigurationDependencies,
      PlaybackDependencies playbackDependencies, MapProviderFactory serviceProviderFactory,
      NetworkConnectivity networkConnectivity, ServiceConfig serviceConfig) {
    // A null router from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.createMediaPlayerDelegate(app, sessionFactory, applicationConfigurationDependencies, playbackDependencies, serviceProviderFactory, networkConnectivity, serviceConfig));
  }
}
