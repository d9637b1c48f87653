/*
 * Implements FollowPersonalizationRepository with fixed answers that keep no state, so a
 * FollowPersonalizer built on it still emits Success and runs its callback after a follow.
 */
package app.personalization

import app.cards2.ComponentData
import app.content.Content2.ContentReference2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * For screens without follows: nothing is followed and changes are not kept.
 */
class EmptyFollowPersonalizationRepository : FollowPersonalizationRepository {
    /**
     * Always false, even right after follow or followComponent, since those calls store nothing.
     */
    override fun getFollowStatus(componentData: ComponentData): Single<Boolean> = Single.just(false)

    override fun follow(reference: ContentReference2): Completable = Completable.complete()

    override fun unfollow(reference: ContentReference2): Completable = Completable.complete()

    /**
     * Empty, so FollowPersonalizer.followChanges never emits.
     */
    override fun observeFollows(): Observable<*> = Observable.empty<Any>()

    override fun followComponent(componentData: ComponentData): Completable = Completable.complete()

    override fun unfollowComponent(componentData: ComponentData): Completable = Completable.complete()
}
