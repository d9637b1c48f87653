/*
 * Static-only: passes a PlaybackApi, a ConnectivityHelper and an AppComponent to
 * VideoModule.providePlaybackController and returns the MediaService it builds. A null result
 * throws NullPointerException.
 */
package app.di2;

import com.evtetec.velmedex.media.service.cfa.PlaybackApi;

import app.streaming.MediaService;

import net.ConnectivityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlaybackFactory implements Factory {
  public static MediaService providePlayback(VideoModule instance, PlaybackApi api,
      ConnectivityHelper connectivity, AppComponent source) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackController(api, connectivity, source));
  }
}
