/*
 * Adapts FollowRepository and FollowEventSource to FollowPersonalizationRepository. Follow and
 * unfollow send the reference id together with a follow type computed by typeAdapter. Status
 * checks read the whole follow set and match on both id and type. Methods taking ComponentData
 * convert it with toReference first, and a null reference becomes an ErrorFactory error instead of
 * a repository call.
 */
package app.prinotia

import app.content.Content2.ContentReference2
import app.personalization.FollowPersonalizationRepository
import dz.ErrorFactory
import app.cards2.ComponentData
import feed.toReference
import follow.FollowEventSource
import follow.FollowRepository
import follow.follow as addFollow
import follow.unfollow as removeFollow
import model.Follow
import followtype.ComponentDataToFollowTypeAdapter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class FollowAdapter(
    private val followRepository: FollowRepository,
    private val updateAwareFollowRepository: FollowEventSource,
    private val typeAdapter: ComponentDataToFollowTypeAdapter
) : FollowPersonalizationRepository {

    override fun getFollowStatus(componentData: ComponentData): Single<Boolean> {
        return componentData
            .let { it.toReference()?.let { reference -> fetchFollowStatus(reference) } }
            ?: ErrorFactory.singleError("Unable to fetch follow status $componentData")
    }

    /**
     * addFollow and removeFollow are the follow.follow and follow.unfollow functions, renamed on
     * import so they do not clash with this class's own follow and unfollow overrides.
     */
    override fun follow(reference: ContentReference2): Completable {
        return followRepository.addFollow(
            reference.id,
            typeAdapter(reference)
        )
    }

    override fun unfollow(reference: ContentReference2): Completable {
        return followRepository.removeFollow(
            reference.id,
            typeAdapter(reference)
        )
    }

    override fun observeFollows(): Observable<*> {
        return updateAwareFollowRepository.observeFollows()
    }

    /**
     * With no reference, an error Completable is returned and nothing is unfollowed.
     */
    override fun unfollowComponent(componentData: ComponentData): Completable {
        return componentData
            .let { it.toReference()?.let { reference -> unfollow(reference) } }
            ?: ErrorFactory.completableError("Unable to remove follow $componentData")
    }

    override fun followComponent(componentData: ComponentData): Completable {
        return componentData
            .let { it.toReference()?.let { reference -> follow(reference) } }
            ?: ErrorFactory.completableError("Unable to follow $componentData")
    }

    /**
     * Reads the current follow set once per subscription and tests it with containsFollow.
     */
    fun fetchFollowStatus(reference: ContentReference2): Single<Boolean> {
        return followRepository
            .getFollows()
            .map { follows -> reference.containsFollow(follows) }
    }

    /**
     * The type is computed once before scanning. A follow matches only when both the id and the
     * type agree, so an entry with the same id but a different type gives false. An empty set
     * gives false.
     */
    private fun ContentReference2.containsFollow(
        set: Set<Follow>
    ): Boolean {
        val followType = typeAdapter(this)
        return set.any { it.id == this.id && it.type == followType }
    }
}
