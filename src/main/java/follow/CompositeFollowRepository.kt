/*
 * Keeps follows in memory, filled from the remote source through a sync controller that runs ahead
 * of each follow read or write. Writes go to the remote source first, then to memory. After each
 * write the follows relay gets a new read of memory, and a follow-update event is published when
 * the follow maps to a content reference.
 */
package follow

import app.content.FollowUpdate
import com.jakewharton.rxrelay2.PublishRelay
import sync.SyncController
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import model.Follow
import rxextensions.onCompletion

/**
 * A composite repository that combines multiple sources to synchronize and read information about follows.
 *
 * The sources that are combined are:
 * 1. remote follow source; to interact with the backend to get remote follow/unfollow follow
 * 2. in-memory follow source; to interact with data that is cached in the apps process memory
 */
class CompositeFollowRepository(
    private val inMemoryFollowRepository: InMemoryFollowRepository,
    private val remoteFollowRepository: RemoteFollowRepository,
    private val followToContentReferenceMapper: FollowToContentReferenceMapper
) : FollowRepository, FollowEventSource, FollowingRecommendationRepository, FollowSyncSource {
    private val syncController = SyncController(true) { syncRemoteFollows() }
    /**
     * Must stay after syncController, because getFollows() reads it while the constructor runs.
     * The relay holds a deferred Single that is re-run for each subscriber.
     */
    private val followsRelay: BehaviorRelay<Single<Set<Follow>>> = BehaviorRelay.createDefault(getFollows())
    private val followEventsRelay = PublishRelay.create<FollowUpdate>()

    /**
     * Merges the remote set into memory without dropping local follows that are missing remotely.
     */
    private fun syncRemoteFollows(): Completable = remoteFollowRepository
        .getFollows()
        .map { addAllFollowsLocally(it) }
        .ignoreElement()

    /**
     * The start's follow sync: merges the remote follows into memory, when its sync controller finds one needed.
     */
    override fun run() {
        syncController.syncIfNeeded().blockingAwait()
    }

    private fun addAllFollowsLocally(follows: Set<Follow>) {
        inMemoryFollowRepository.putAllFollows(follows)
    }

    /**
     * The remove event fires at call time, before the clear runs. Follows with no content
     * reference are left out of it, and if none have one, no event is emitted.
     */
    private fun clearAllFollows(follows: Set<Follow>): Completable {
        val references = follows.mapNotNull { toContentReference(it) }.toSet()
        if (references.isNotEmpty()) {
            followEventsRelay.accept(FollowUpdate.RemoveFollow(references))
        }
        return inMemoryFollowRepository
            .removeAllFollows()
            .doOnSubscribe { syncController.cancel() }
    }

    override fun getRecommendations() = remoteFollowRepository.getRecommendations()

    /**
     * Each relay value is a deferred Single, so every emission reruns the sync check and the
     * memory read.
     */
    override fun observeFollows(): Observable<Set<Follow>> = followsRelay
        .flatMap { it.toObservable() }
        .hide()

    /**
     * Because of andThen, a failed remote write stops the chain before memory is changed.
     */
    override fun addFollow(follow: Follow): Completable {
        return syncController
            .syncIfNeeded()
            .andThen(remoteFollowRepository.addFollow(follow))
            .andThen(inMemoryFollowRepository.addFollow(follow))
            .onCompletion { followsRelay.accept(getFollows()) }
            .onCompletion {
                val reference = toContentReference(follow)
                if (reference != null) {
                    followEventsRelay.accept(FollowUpdate.UpdateFollow(mapOf(reference to true)))
                }
            }
    }

    override fun getFollowUpdates(): Observable<FollowUpdate> = followEventsRelay.hide()

    /**
     * Only memory is cleared; the current follows are read first so the event can name them.
     */
    override fun removeAllFollows(): Completable = getFollows()
        .flatMapCompletable { clearAllFollows(it) }

    override fun getFollows(): Single<Set<Follow>> {
        return syncController
            .syncIfNeeded()
            .andThen(inMemoryFollowRepository.getFollows())
    }

    /**
     * Same order as addFollow; the event carries only this follow's reference.
     */
    override fun removeFollow(follow: Follow): Completable = syncController
        .syncIfNeeded()
        .andThen(remoteFollowRepository.removeFollow(follow))
        .andThen(inMemoryFollowRepository.removeFollow(follow))
        .onCompletion { followsRelay.accept(getFollows()) }
        .onCompletion {
            val reference = toContentReference(follow)
            if (reference != null) {
                followEventsRelay.accept(FollowUpdate.RemoveFollow(setOf(reference)))
            }
        }

    /**
     * The mapper may return null, and callers then publish no event.
     */
    private fun toContentReference(follow: Follow) = followToContentReferenceMapper.map(follow)
}
