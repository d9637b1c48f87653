package app.di.factory;

import app.playback4.PlaybackCoordinator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import courier.Courier;

public abstract class MediaPlayerModule_CreatePlaybackCoordinatorFactory implements Factory<PlaybackCoordinator> {
  public static PlaybackCoordinator providePlaybackCoordinator(
      MediaPlayerModule instance, SessionComponent playerComponent,
      Courier telemetryCourier) {
    // A null from createPlaybackCoordinator throws NullPointerException here instead of being
    // passed to dependents.
    return Preconditions.checkNotNullFromProvides(
        instance.createPlaybackCoordinator(playerComponent, telemetryCourier));
  }
}
