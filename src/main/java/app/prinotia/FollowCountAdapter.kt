package app.prinotia

import app.content.Content2
import app.content.CountItem
import app.content.Update
import app.personalization.FollowingCountPersonalizationRepository
import follow.FollowEventSource
import follow.FollowRepository
import model.Follow
import io.reactivex.Observable
import io.reactivex.Single

class FollowCountAdapter(
    private val followRepository: FollowRepository,
    private val updateAwareFollowRepository: FollowEventSource
) : FollowingCountPersonalizationRepository {

    /**
     * Each follow change event triggers a fresh repository read and emits the count wrapped in
     * UpdateCount.
     */
    override fun observeFollowCount(): Observable<*> {
        return updateAwareFollowRepository
            .observeFollows().flatMapSingle {
                fetchFollowCount()
            }
    }

    /**
     * Unlike observeFollowCount, this emits the bare set size rather than an UpdateCount.
     */
    override fun getFollowCount(): Single<*> {
        return followRepository
            .getFollows()
            .map { it.size }
    }

    private fun fetchFollowCount(): Single<Update.UpdateCount> {
        return followRepository
            .getFollows()
            .map { follows -> toFollowCount(follows) }
    }

    /**
     * The count is stored under one FollowingCount reference with id "FollowingCount". For
     * example, three follows give a single entry with the value 3.
     */
    private fun toFollowCount(set: Set<Follow>): Update.UpdateCount {
        return Update.UpdateCount(
            mapOf(Content2.ContentReference2(CountItem.Count::class.java, "FollowingCount") to set.size)
        )
    }

}
