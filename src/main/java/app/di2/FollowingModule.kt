/*
 * Dagger module exposing FollowRecommendationRepository as FollowingSource, built from the follow
 * repository, the recommendation repository and the follow-type adapter.
 */
package app.di2

import followtype.ComponentDataToFollowTypeAdapter
import dagger.Module
import dagger.Provides
import app.following.FollowingSource
import follow.FollowRepository
import follow.FollowingRecommendationRepository
import app.following.FollowRecommendationRepository

@Module
class FollowingModule {
    @Provides
    fun provideFollowingRepository(
        followingRepository: FollowRepository,
        followingRecommendationRepository: FollowingRecommendationRepository,
        typeAdapter: ComponentDataToFollowTypeAdapter
    ): FollowingSource {
        // There is no scope annotation, so each FollowingSource injection builds a new
        // FollowRecommendationRepository.
        return FollowRecommendationRepository(
            followingRepository = followingRepository,
            followingRecommendationRepository = followingRecommendationRepository,
            componentDataToFollowTypeAdapter = typeAdapter,
        )
    }
}
