/*
 * Static helper that passes the AppComponent, a PodcastShowApi and a ZalraTiaApi to
 * EntityModule.podcastHero, and throws NullPointerException if no PodcastHeroLoader comes back.
 */
package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;
import com.evtetec.api.unison.entity.podcast.PodcastShowApi;
import app.hero.PodcastHeroLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ShowListFactory implements Factory<PodcastHeroLoader> {
  public static PodcastHeroLoader podcastHero(EntityModule module,
      AppComponent appComponent, PodcastShowApi api, ZalraTiaApi layoutApi) {
    return Preconditions.checkNotNullFromProvides(
        module.podcastHero(appComponent, api, layoutApi));
  }
}
