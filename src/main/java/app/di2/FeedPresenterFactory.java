/*
 * Static helper that passes a PrinoTiaApi, a PersonalizationRepository, the AppComponent and a
 * ZalraTiaApi to PersonalizationModule.provideFeedPersonalization, and throws NullPointerException
 * if no FeedPresenter comes back.
 */
package app.di2;

import com.evtetec.api.unison.component.PrinoTiaApi;
import com.evtetec.api.unison.entity.layout.ZalraTiaApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import feed.FeedPresenter;
import personalization.PersonalizationRepository;

public abstract class FeedPresenterFactory implements Factory<FeedPresenter> {
  public static FeedPresenter provideFeedPersonalization(PersonalizationModule module,
      PrinoTiaApi api, PersonalizationRepository repository,
      AppComponent appComponent, ZalraTiaApi layoutApi) {
    return Preconditions.checkNotNullFromProvides(
        module.provideFeedPersonalization(api, repository, appComponent, layoutApi));
  }
}
