/*
 * Offers only a static method. It builds a PlaybackSessionController from a SessionComponent and a
 * telemetry Courier via MediaPlayerModule.createPlaybackCoordinator, throwing NullPointerException
 * on a null result.
 */
package app.di.factory;

import app.playback4.PlaybackSessionController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import courier.Courier;

public abstract class MediaPlayerModule_CreatePlaybackCoordinatorFactory implements Factory<PlaybackSessionController> {
  public static PlaybackSessionController providePlaybackCoordinator(
      MediaPlayerModule instance, SessionComponent playerComponent,
      Courier telemetryCourier) {
    return Preconditions.checkNotNullFromProvides(
        instance.createPlaybackCoordinator(playerComponent, telemetryCourier));
  }
}
