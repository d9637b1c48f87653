/*
 * Builds a PlayerFactory from a PlayerRouter, a PlayerHost, PlaybackDependencies, a
 * MapProviderFactory and configuration dependencies, handing them to
 * DmpPlayerModule.createPlayerFacade. get() resolves all five providers on each call, so their
 * values are taken at request time. The static providePlayerFacade makes the same null-checked
 * module call for values already resolved.
 */
package app.di.factory;

import app.di.ApplicationConfigurationDependencies;
import app.player3.PlayerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import host.PlayerHost;

import playback.PlaybackDependencies;

import app.playback3.PlayerRouter;

public final class DmpPlayerModule_CreatePlayerFacadeFactory implements Factory<PlayerFactory> {
  public final DmpPlayerModule module;

  /**
   * Yields a PlayerRouter, the type produced by the CreateMediaPlayerDelegate factory in this
   * package.
   */
  public final Provider<PlayerRouter> provideMediaPlayerDelegateProvider;

  public final Provider<PlayerHost> providesPlayerHostProvider;

  /**
   * Yields PlaybackDependencies, the type assembled by the CreatePlayerCreationDependencies
   * factory in this package.
   */
  public final Provider<PlaybackDependencies> providesPlaybackDependenciesProvider;

  /**
   * Yields the ad request MapProviderFactory, the type produced by the
   * CreateAdvertisingInfoServiceProvider factory.
   */
  public final Provider<MapProviderFactory> provideAdvertisingInfoServiceAssistedProvider;

  public final Provider<ApplicationConfigurationDependencies> providesDmpApiDependenciesProvider;

  public DmpPlayerModule_CreatePlayerFacadeFactory(DmpPlayerModule module,
      Provider<PlayerRouter> provideMediaPlayerDelegateProvider,
      Provider<PlayerHost> providesPlayerHostProvider,
      Provider<PlaybackDependencies> providesPlaybackDependenciesProvider,
      Provider<MapProviderFactory> provideAdvertisingInfoServiceAssistedProvider,
      Provider<ApplicationConfigurationDependencies> providesDmpApiDependenciesProvider) {
    this.module = module;
    this.provideMediaPlayerDelegateProvider = provideMediaPlayerDelegateProvider;
    this.providesPlayerHostProvider = providesPlayerHostProvider;
    this.providesPlaybackDependenciesProvider = providesPlaybackDependenciesProvider;
    this.provideAdvertisingInfoServiceAssistedProvider = provideAdvertisingInfoServiceAssistedProvider;
    this.providesDmpApiDependenciesProvider = providesDmpApiDependenciesProvider;
  }

  @Override
  public PlayerFactory get() {
    // Providers are queried in argument order. An exception from one skips the rest, and no
    // PlayerFactory is returned.
    return providePlayerFacade(module, provideMediaPlayerDelegateProvider.get(), providesPlayerHostProvider.get(), providesPlaybackDependenciesProvider.get(), provideAdvertisingInfoServiceAssistedProvider.get(), providesDmpApiDependenciesProvider.get());
  }

  public static DmpPlayerModule_CreatePlayerFacadeFactory create(DmpPlayerModule module,
      Provider<PlayerRouter> provideMediaPlayerDelegateProvider,
      Provider<PlayerHost> providesPlayerHostProvider,
      Provider<PlaybackDependencies> providesPlaybackDependenciesProvider,
      Provider<MapProviderFactory> provideAdvertisingInfoServiceAssistedProvider,
      Provider<ApplicationConfigurationDependencies> providesDmpApiDependenciesProvider) {
    return new DmpPlayerModule_CreatePlayerFacadeFactory(module, provideMediaPlayerDelegateProvider, providesPlayerHostProvider, providesPlaybackDependenciesProvider, provideAdvertisingInfoServiceAssistedProvider, providesDmpApiDependenciesProvider);
  }

  /**
   * MediaPlayerModule_CreatePlayerScopeFactory also has a static providePlayerFacade returning
   * PlayerFactory, but it builds from a SessionComponent, so check which class a call refers to.
   */
  public static PlayerFactory providePlayerFacade(DmpPlayerModule instance,
      PlayerRouter mediaPlayerDelegate, PlayerHost combinedPlayerHost,
      PlaybackDependencies playbackDependencies, MapProviderFactory serviceProviderFactory,
      ApplicationConfigurationDependencies applicationConfigurationDependencies) {
    // Throws NullPointerException if createPlayerFacade returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.createPlayerFacade(mediaPlayerDelegate, combinedPlayerHost, playbackDependencies, serviceProviderFactory, applicationConfigurationDependencies));
  }
}
