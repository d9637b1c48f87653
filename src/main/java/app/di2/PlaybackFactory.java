package app.di2;

import com.evtetec.velmedex.media.service.cfa.PlaybackApi;

import app.streaming.MediaService;

import net.ConnectivityHelper;

import na0.f;

/**
 * Static-only. The PlaybackApi, the connectivity helper and the configuration must all be resolved
 * before the call.
 */
public abstract class PlaybackFactory implements na0.d {
  public static MediaService providePlayback(VideoModule instance, PlaybackApi api,
      ConnectivityHelper connectivity, AppComponent source) {
    return f.e(instance.providePlaybackController(api, connectivity, source));
  }
}
