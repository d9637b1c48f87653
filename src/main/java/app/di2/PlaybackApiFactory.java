/*
 * Static-only: VideoModule builds a PlaybackApi from a RetrofitClient, and a null result is
 * rejected with NullPointerException.
 */
package app.di2;

import com.evtetec.velmedex.media.service.cfa.PlaybackApi;

import network.retrofit.RetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlaybackApiFactory implements Factory {
  public static PlaybackApi providePlaybackApi(VideoModule instance, RetrofitClient client) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackApi(client));
  }
}
