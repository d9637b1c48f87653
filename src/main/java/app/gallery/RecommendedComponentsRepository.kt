package app.gallery

import com.evtetec.api.unison.FollowRecommendedComponentsApi
import endpoint.EndpointConfigurationRepository2
import follow.FollowingRecommendationRepository
import follow.toFollow
import io.reactivex.Single
import model.Follow

/**
 * Reads the follows that the server recommends, from the endpoint the configuration gives for
 * recommended follows. Content types that cannot be followed fail the read, as they do for the
 * user's own follows.
 */
class RecommendedComponentsRepository(
    private val recommendedComponentsApi: FollowRecommendedComponentsApi,
    private val configurationRepository: EndpointConfigurationRepository2
) : FollowingRecommendationRepository {
    override fun getRecommendations(): Single<List<Follow>> =
        configurationRepository.fetchRecommendedFollows()
            .flatMap { recommendedComponentsApi.recommendedFollows(it) }
            .map { followings -> followings.preferences.orEmpty().map { it.toFollow() } }
}
