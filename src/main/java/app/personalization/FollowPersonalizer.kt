/*
 * Wraps FollowPersonalizationRepository so follow and unfollow complete, run the callback, then
 * emit the new state, and turns the follows stream into lists of per-reference states.
 */
package app.personalization

import app.cards2.ComponentData
import app.content.Content2.ContentReference2
import gv.DownloadStateResult.DownloadStateValue
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Follows as personalization states (Success(true) when followed); [onFollowChanged] runs after
 * every follow or unfollow that succeeds.
 */
class FollowPersonalizer(
    private val followPersonalizationRepository: FollowPersonalizationRepository,
    private val onFollowChanged: () -> Unit,
) {

    /**
     * doOnComplete sits before andThen, so onFollowChanged runs only once the repository
     * completes; on an error neither the callback runs nor Success is emitted.
     */
    fun follow(componentData: ComponentData): Maybe<DownloadStateValue> =
        followPersonalizationRepository.followComponent(componentData)
            .doOnComplete { onFollowChanged() }
            .andThen(Maybe.just<DownloadStateValue>(DownloadStateValue.Success(true)))

    fun unfollow(componentData: ComponentData): Maybe<DownloadStateValue> =
        followPersonalizationRepository.unfollowComponent(componentData)
            .doOnComplete { onFollowChanged() }
            .andThen(Maybe.just<DownloadStateValue>(DownloadStateValue.Success(false)))

    /**
     * Each follows emission goes to referenceStates with true, and its result is the emitted list.
     */
    fun followChanges(): Observable<List<Pair<ContentReference2, DownloadStateValue>>> =
        followPersonalizationRepository.observeFollows().map { referenceStates(it, true) }
}
