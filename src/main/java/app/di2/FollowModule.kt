/*
 * Builds the follow feature's object graph. API services are created from a RetrofitClient, and an
 * in-memory store and a remote repository are combined with the follow-to-content mapper into one
 * CompositeFollowRepository. That composite is handed out under three interfaces, so follow
 * writes, recommendation queries and follow event observation reach the same object when the
 * caller passes the same instance. The module holds no state, so whether instances are shared
 * depends on what the caller supplies.
 */
package app.di2

import app.follow.FollowToContentReferenceMapperImpl
import app.gallery.RecommendedComponentsRepository
import com.evtetec.api.unison.FollowApi
import com.evtetec.api.unison.FollowRecommendedComponentsApi
import endpoint.EndpointConfigurationRepository
import follow.CompositeFollowRepository
import follow.FollowEventSource
import follow.FollowRepository
import follow.FollowToContentReferenceMapper
import follow.FollowingRecommendationRepository
import follow.InMemoryFollowRepository
import follow.RemoteFollowRepository
import network.retrofit.RetrofitClient

class FollowModule {
  fun provideFollowApi(retrofitClient: RetrofitClient): FollowApi {
    return retrofitClient.create(FollowApi::class.java)
  }

  fun provideFollowRecommendedComponentsApi(retrofitClient: RetrofitClient): FollowRecommendedComponentsApi {
    return retrofitClient.create(FollowRecommendedComponentsApi::class.java)
  }

  fun provideFollowToContentReferenceMapper(): FollowToContentReferenceMapper =
    FollowToContentReferenceMapperImpl()

  /**
   * Returns the composite unchanged as FollowRepository; provideFollowingRepository and
   * provideFollowSyncRepository do the same for their own interfaces.
   */
  fun provideFollowingStore(syncingFollowingRepository: CompositeFollowRepository): FollowRepository {
    return syncingFollowingRepository
  }

  fun provideFollowingRepository(syncingFollowingRepository: CompositeFollowRepository): FollowingRecommendationRepository {
    return syncingFollowingRepository
  }

  /**
   * The composite receives the in-memory repository, the remote repository and the mapper rather
   * than creating them, so the caller decides whether they are shared.
   */
  fun provideSyncingFollowingRepository(
    inMemoryFollowingRepository: InMemoryFollowRepository,
    remoteFollowingRepository: RemoteFollowRepository,
    followToContentReferenceMapper: FollowToContentReferenceMapper
  ): CompositeFollowRepository =
    CompositeFollowRepository(inMemoryFollowingRepository, remoteFollowingRepository, followToContentReferenceMapper)

  fun provideInMemoryFollowingRepository(): InMemoryFollowRepository = InMemoryFollowRepository()

  fun provideRemoteFollowingRepository(
    followApi: FollowApi,
    configurationComponent: AppComponent,
    followRecommendedComponentsApi: FollowRecommendedComponentsApi
  ): RemoteFollowRepository {
    // endpointConfigurationRepository() is read twice. The first result is cast to
    // EndpointConfigurationRepository for the remote repository, and that cast throws
    // ClassCastException if the object is another type. The second result goes uncast to
    // RecommendedComponentsRepository.
    return RemoteFollowRepository(
      followApi = followApi,
      endpointConfigurationRepository = configurationComponent.endpointConfigurationRepository() as EndpointConfigurationRepository,
      recommendationRepository = RecommendedComponentsRepository(
        recommendedComponentsApi = followRecommendedComponentsApi,
        configurationRepository = configurationComponent.endpointConfigurationRepository()
      )
    )
  }

  fun provideFollowSyncRepository(syncingFollowRepository: CompositeFollowRepository): FollowEventSource {
    return syncingFollowRepository
  }
}
