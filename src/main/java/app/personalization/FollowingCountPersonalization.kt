/*
 * Exposes follow counts as per-reference states. The repository's follow-count stream is narrowed
 * to Update events, and each event becomes a list that pairs every key with a Success carrying its
 * FollowCount.
 */
package app.personalization

import app.content.Content2.ContentReference2
import app.content.Update
import app.content.Update.UpdateCount
import gv.DownloadStateResult
import gv.FollowCount
import io.reactivex.Observable

/**
 * Represents an aggregation of following counts
 */
class FollowingCountPersonalization(
    private val followingCountPersonalizationRepository: FollowingCountPersonalizationRepository
) {

    fun observeFollowingCounts(): Observable<List<Pair<ContentReference2, DownloadStateResult.DownloadStateValue>>> {
        return followingCountPersonalizationRepository.observeFollowCount().ofType(Update::class.java).map(::toFollowingCounts)
    }

    companion object {
        /**
         * Converts an [Update] to corresponding content reference and state pairs
         */
        private fun toFollowingCounts(
            followChange: Update
        ): List<Pair<ContentReference2, DownloadStateResult.DownloadStateValue>> {
            return followChange.keys.map {
                // Keys without an entry in countUpdates count as 0. For keys {a, b} and
                // countUpdates {a: 3}, the result is a with 3 and b with 0. A new Update subtype
                // would need its own branch to keep this when exhaustive.
                val count = when(followChange) {
                    is UpdateCount -> followChange.countUpdates[it] ?: 0
                }
                val value = DownloadStateResult.DownloadStateValue.Success(
                    FollowCount(count)
                )
                it to value
            }
        }
    }

}
