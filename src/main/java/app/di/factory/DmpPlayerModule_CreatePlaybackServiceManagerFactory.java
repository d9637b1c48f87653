/*
 * Creates the PlaybackServiceManager from service config, the Application, an advertising ID
 * provider, playback parameters and a mobile-network flag. get() resolves the five providers in
 * that order and passes the values to DmpPlayerModule.createPlaybackServiceManager, then
 * null-checks the result. Nothing is resolved at construction and nothing is cached, so each get()
 * repeats the whole sequence.
 */
package app.di.factory;

import android.app.Application;

import com.evtetec.dmp.PlaybackService;
import com.jalnovo.sdk.advertising.AdvertisingIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import environment.ServiceConfig;

import player.PlaybackServiceManager;

public final class DmpPlayerModule_CreatePlaybackServiceManagerFactory implements Factory<PlaybackServiceManager> {
  public final DmpPlayerModule module;

  public final Provider<ServiceConfig> serviceConfigProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AdvertisingIdProvider> advertisingIdProvider;

  public final Provider<PlaybackService.Parameters> playbackParametersProvider;

  /**
   * This is a boxed Boolean that gets unboxed when passed to providePlaybackServiceManager's
   * boolean parameter. A null from this provider therefore throws NullPointerException before the
   * module is ever called.
   */
  public final Provider<Boolean> allowMobileNetworkProvider;

  public DmpPlayerModule_CreatePlaybackServiceManagerFactory(DmpPlayerModule module,
      Provider<ServiceConfig> serviceConfigProvider,
      Provider<Application> applicationProvider,
      Provider<AdvertisingIdProvider> advertisingIdProvider,
      Provider<PlaybackService.Parameters> playbackParametersProvider,
      Provider<Boolean> allowMobileNetworkProvider) {
    this.module = module;
    this.serviceConfigProvider = serviceConfigProvider;
    this.applicationProvider = applicationProvider;
    this.advertisingIdProvider = advertisingIdProvider;
    this.playbackParametersProvider = playbackParametersProvider;
    this.allowMobileNetworkProvider = allowMobileNetworkProvider;
  }

  @Override
  public PlaybackServiceManager get() {
    // Example: if allowMobileNetworkProvider yields Boolean.TRUE, the module receives true. By
    // then the four earlier providers have already been queried.
    return providePlaybackServiceManager(module, serviceConfigProvider.get(), applicationProvider.get(), advertisingIdProvider.get(), playbackParametersProvider.get(), allowMobileNetworkProvider.get());
  }

  public static DmpPlayerModule_CreatePlaybackServiceManagerFactory create(DmpPlayerModule module,
      Provider<ServiceConfig> serviceConfigProvider,
      Provider<Application> applicationProvider,
      Provider<AdvertisingIdProvider> advertisingIdProvider,
      Provider<PlaybackService.Parameters> playbackParametersProvider,
      Provider<Boolean> allowMobileNetworkProvider) {
    return new DmpPlayerModule_CreatePlaybackServiceManagerFactory(module, serviceConfigProvider, applicationProvider, advertisingIdProvider, playbackParametersProvider, allowMobileNetworkProvider);
  }

  /**
   * The network flag is a primitive boolean, so callers passing values directly cannot pass null
   * for it.
   */
  public static PlaybackServiceManager providePlaybackServiceManager(DmpPlayerModule instance,
      ServiceConfig serviceConfig, Application application,
      AdvertisingIdProvider advertisingIdProvider, PlaybackService.Parameters playbackParameters,
      boolean allowMobileNetwork) {
    return Preconditions.checkNotNullFromProvides(instance.createPlaybackServiceManager(serviceConfig, application, advertisingIdProvider, playbackParameters, allowMobileNetwork));
  }
}
