/*
 * Implements FollowingSource by delegating to two repositories. Recommendations are fetched and
 * wrapped in a FollowComponentList. followAll issues one addFollow per content reference, with the
 * follow type supplied by the adapter.
 */
package app.following

import followtype.ComponentDataToFollowTypeAdapter
import app.content.Content2
import follow.FollowRepository
import follow.FollowingRecommendationRepository
import io.reactivex.Completable
import io.reactivex.Single
import model.Follow
import recommendations.FollowComponentList
import app.following.FollowingSource

class FollowRecommendationRepository(
        private val followingRepository: FollowRepository,
        private val followingRecommendationRepository: FollowingRecommendationRepository,
        private val componentDataToFollowTypeAdapter: ComponentDataToFollowTypeAdapter)
    : FollowingSource {
    override fun fetchRecommendations(): Single<FollowComponentList> {
        return followingRecommendationRepository.getRecommendations().map { FollowComponentList(it.toList()) }
    }

    override fun followAll(contentItems: List<Content2.ContentReference>): Completable {
        // onErrorComplete turns a failed follow into completion, so one failure does not stop the
        // others or fail the result.
        val followTactics = contentItems.map {
            followingRepository.addFollow(Follow(it.id, componentDataToFollowTypeAdapter(it)))
                    .onErrorComplete()
        }
        // merge subscribes to every follow and completes when all finish; an empty list completes
        // at once.
        return Completable.merge(followTactics)
    }
}
