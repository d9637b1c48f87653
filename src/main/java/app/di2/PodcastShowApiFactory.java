/*
 * Static helper that has EntityModule build a PodcastShowApi from a RetrofitClient, and throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import com.evtetec.api.unison.entity.podcast.PodcastShowApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import network.retrofit.RetrofitClient;

public abstract class PodcastShowApiFactory implements Factory<PodcastShowApi> {
  public static PodcastShowApi podcastShowApi(EntityModule module, RetrofitClient client) {
    return Preconditions.checkNotNullFromProvides(
        module.podcastShowApi(client));
  }
}
