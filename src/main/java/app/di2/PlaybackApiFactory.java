package app.di2;

import com.evtetec.velmedex.media.service.cfa.PlaybackApi;

import network.retrofit.RetrofitClient;

import na0.f;

/**
 * Static-only. Derives PlaybackApi from a resolved RetrofitClient through VideoModule.
 */
public abstract class PlaybackApiFactory implements na0.d {
  public static PlaybackApi providePlaybackApi(VideoModule instance, RetrofitClient client) {
    return f.e(instance.providePlaybackApi(client));
  }
}
