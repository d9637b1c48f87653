/*
 * A static helper that builds an InterestBasedRecommendationsPersonalizationRepository from a
 * PrinoTiaApi, an AssociatedEntityStoreRegistry and an AppComponent2 through
 * CoreModule.provideEntityFeedRepository. The class is abstract and has no get(), so only the
 * static method is usable, and a null result throws.
 */
package app.di;

import app.personalization.InterestBasedRecommendationsPersonalizationRepository;
import com.evtetec.api.unison.component.PrinoTiaApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entities.AssociatedEntityStoreRegistry;

public abstract class PersonalizationRepositoryFactory implements Factory<InterestBasedRecommendationsPersonalizationRepository> {
  public static InterestBasedRecommendationsPersonalizationRepository providePersonalizationRepository(CoreModule instance,
      PrinoTiaApi entityFeedApi, AssociatedEntityStoreRegistry associatedEntityStoreRegistry,
      AppComponent2 appComponent2) {
    return Preconditions.checkNotNullFromProvides(instance.provideEntityFeedRepository(entityFeedApi, associatedEntityStoreRegistry, appComponent2));
  }
}
