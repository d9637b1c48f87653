/*
 * Implements follow storage against the remote API: each operation first resolves its endpoint
 * URL, then calls the API with it, while recommendations are passed through to another repository.
 */
package follow

import com.evtetec.api.unison.FollowApi
import com.evtetec.api.unison.raw.following.Followings
import com.evtetec.api.unison.raw.preference.Preference
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import logging.LoggerHolder
import model.Follow
import endpoint.EndpointConfigurationRepository

/**
 * A Remote Follow data source that talks to the Unison Follow API to read and write data.
 *
 * Removing all follows is not supported; it only logs a warning.
 */
class RemoteFollowRepository constructor(
    private val followApi: FollowApi,
    private val endpointConfigurationRepository: EndpointConfigurationRepository,
    private val recommendationRepository: FollowingRecommendationRepository
) : FollowRepository, FollowingRecommendationRepository {
    override fun getRecommendations() = recommendationRepository.getRecommendations()

    override fun addFollow(follow: Follow): Completable {
        // Built before anything is returned, so a follow of type UNKNOWN throws from this call
        // itself rather than as a Completable error.
        val preference = follow.toPreference()
        return endpointConfigurationRepository
            .getSaveUrl()
            .flatMapCompletable { saveFollow(preference, it) }
    }

    override fun removeAllFollows(): Completable {
        // Completes without any remote call, logging the warning on each subscription.
        return Completable.complete().doOnSubscribe { warnRemoveAllUnsupported(it) }
    }

    override fun getFollows(): Single<Set<Follow>> {
        // A response with null preferences yields an empty set; an unsupported content type fails
        // the Single from inside map.
        return endpointConfigurationRepository.getFollowingUrl().flatMap { fetchAllFollowing(it) }.map { it.toFollowSet() }
    }

    override fun removeFollow(follow: Follow): Completable {
        // The URL comes from the follow's id, while the API receives its type's string value.
        return endpointConfigurationRepository.getUnfollowUrl(follow.id).flatMapCompletable { deleteFollow(it, follow) }
    }

    /**
     * Sends the single preference as a one-element list.
     */
    private fun saveFollow(
        preference: Preference,
        url: String
    ) = followApi.saveFollows(url, listOf(preference))

    private fun fetchAllFollowing(url: String) = followApi.allFollowing(url)

    private fun deleteFollow(url: String, follow: Follow) = followApi.deleteFollows(url, follow.type.stringValue)

    private fun Followings.toFollowSet(): Set<Follow> = this.preferences.orEmpty().map { it.toFollow() }.toSet()

    private fun warnRemoveAllUnsupported(it: Disposable) {
        LoggerHolder.warn().log("removeAllFollows not supported for RemoteFollowRepository")
    }
}
