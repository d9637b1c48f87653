/*
 * Wires personalization to the follow repository and builds a feed repository that applies that
 * personalization, using the feed configuration from the app component.
 */
package app.di2

import com.evtetec.api.unison.component.PrinoTiaApi
import com.evtetec.api.unison.entity.layout.ZalraTiaApi
import ic.PersonalizedFeedRepository
import jc.FollowPersonalizationRepository
import jc.PersonalizationRepository
import ow.FeedRepository
import follow.FollowRepository

class PersonalizationModule {
  fun providePersonalizationRepository(followRepository: FollowRepository): PersonalizationRepository {
    return FollowPersonalizationRepository(followRepository)
  }

  fun provideFeedPersonalization(
    feedApi: PrinoTiaApi,
    personalizationRepository: PersonalizationRepository,
    configurationComponent: AppComponent,
    zalraTiaApi: ZalraTiaApi
  ): FeedRepository {
    // The feed configuration is read from the component once, when the repository is provided.
    return PersonalizedFeedRepository(
      feedApi,
      personalizationRepository,
      configurationComponent.feedConfiguration(),
      zalraTiaApi
    )
  }
}
