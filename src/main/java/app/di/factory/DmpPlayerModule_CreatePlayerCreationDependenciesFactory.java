/*
 * Assembles PlaybackDependencies from eight inputs: base player settings, player options, the
 * analytics registry, the configuration MapProvider, a list of event message providers, the
 * courier tracker, track data and the audio focus manager. get() resolves each provider in that
 * order and passes the values, with the module, to
 * DmpPlayerModule.createPlayerCreationDependencies. The static method and get() share one
 * null-checked path.
 */
package app.di.factory;

import audio.AudioFocusManager2;

import app.configuration.MapProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import metrics.AnalyticsRegistry;

import options.PlayerOptions;

import playback.PlaybackDependencies;
import playback.TrackData;

import settings.PlayerSettings;

import tracker.CourierTracker;

public final class DmpPlayerModule_CreatePlayerCreationDependenciesFactory implements Factory<PlaybackDependencies> {
  public final DmpPlayerModule module;

  public final Provider<PlayerSettings> provideBasePlayerSettingsProvider;

  public final Provider<PlayerOptions> providePlayerOptionsProvider;

  public final Provider<AnalyticsRegistry> provideAnalyticsRegistryProvider;

  /**
   * Yields the configuration MapProvider, the same type the CreateConfigurationManager factory in
   * this package produces.
   */
  public final Provider<MapProvider> configurationManagerProvider;

  /**
   * Raw List passed to the module as its eventMessageProviders argument. Element types are not
   * checked here, so whatever list the provider returns is forwarded as is.
   */
  public final Provider<List> provideEmsgListProvider;

  public final Provider<CourierTracker> getCourierTrackerProvider;

  /**
   * Track data fed to the module as its getVideoTracks argument.
   */
  public final Provider<TrackData> getVideoTracksProvider;

  public final Provider<AudioFocusManager2> audioFocusManagerProvider;

  public DmpPlayerModule_CreatePlayerCreationDependenciesFactory(DmpPlayerModule module,
      Provider<PlayerSettings> provideBasePlayerSettingsProvider,
      Provider<PlayerOptions> providePlayerOptionsProvider,
      Provider<AnalyticsRegistry> provideAnalyticsRegistryProvider,
      Provider<MapProvider> configurationManagerProvider,
      Provider<List> provideEmsgListProvider,
      Provider<CourierTracker> getCourierTrackerProvider,
      Provider<TrackData> getVideoTracksProvider,
      Provider<AudioFocusManager2> audioFocusManagerProvider) {
    this.module = module;
    this.provideBasePlayerSettingsProvider = provideBasePlayerSettingsProvider;
    this.providePlayerOptionsProvider = providePlayerOptionsProvider;
    this.provideAnalyticsRegistryProvider = provideAnalyticsRegistryProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.provideEmsgListProvider = provideEmsgListProvider;
    this.getCourierTrackerProvider = getCourierTrackerProvider;
    this.getVideoTracksProvider = getVideoTracksProvider;
    this.audioFocusManagerProvider = audioFocusManagerProvider;
  }

  @Override
  public PlaybackDependencies get() {
    // Delegates to this class's static providePlayerPlugins, which returns PlaybackDependencies.
    // The same-named method in the CreatePlayerPlugins factory returns a List instead. If any
    // provider throws, the later ones are not queried.
    return providePlayerPlugins(module, provideBasePlayerSettingsProvider.get(), providePlayerOptionsProvider.get(), provideAnalyticsRegistryProvider.get(), configurationManagerProvider.get(), provideEmsgListProvider.get(), getCourierTrackerProvider.get(), getVideoTracksProvider.get(), audioFocusManagerProvider.get());
  }

  /**
   * Only stores the module and the eight providers; nothing is resolved until get().
   */
  public static DmpPlayerModule_CreatePlayerCreationDependenciesFactory create(DmpPlayerModule module,
      Provider<PlayerSettings> provideBasePlayerSettingsProvider,
      Provider<PlayerOptions> providePlayerOptionsProvider,
      Provider<AnalyticsRegistry> provideAnalyticsRegistryProvider,
      Provider<MapProvider> configurationManagerProvider,
      Provider<List> provideEmsgListProvider,
      Provider<CourierTracker> getCourierTrackerProvider,
      Provider<TrackData> getVideoTracksProvider,
      Provider<AudioFocusManager2> audioFocusManagerProvider) {
    return new DmpPlayerModule_CreatePlayerCreationDependenciesFactory(module, provideBasePlayerSettingsProvider, providePlayerOptionsProvider, provideAnalyticsRegistryProvider, configurationManagerProvider, provideEmsgListProvider, getCourierTrackerProvider, getVideoTracksProvider, audioFocusManagerProvider);
  }

  /**
   * Arguments go to the module in the same order. A null result throws NullPointerException.
   */
  public static PlaybackDependencies providePlayerPlugins(DmpPlayerModule instance,
      PlayerSettings providePlayerSettings, PlayerOptions playerOptions,
      AnalyticsRegistry analyticsRegistry, MapProvider configurationManager,
      List eventMessageProviders, CourierTracker courierTracker,
      TrackData getVideoTracks, AudioFocusManager2 audioFocusManager) {
    return Preconditions.checkNotNullFromProvides(instance.createPlayerCreationDependencies(providePlayerSettings, playerOptions, analyticsRegistry, configurationManager, eventMessageProviders, courierTracker, getVideoTracks, audioFocusManager));
  }
}
