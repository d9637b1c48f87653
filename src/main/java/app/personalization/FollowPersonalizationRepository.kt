/*
 * Offers two ways to change a follow: by content reference, or by the component's data, which is
 * the way FollowPersonalizer uses.
 */
package app.personalization

import app.cards2.ComponentData
import app.content.Content2.ContentReference2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * What the user follows, as the feed cards see it.
 */
interface FollowPersonalizationRepository {
    fun getFollowStatus(componentData: ComponentData): Single<Boolean>

    fun follow(reference: ContentReference2): Completable

    fun unfollow(reference: ContentReference2): Completable

    /**
     * Typed Observable<*>; FollowPersonalizer hands each item to referenceStates without looking
     * at it.
     */
    fun observeFollows(): Observable<*>

    fun followComponent(componentData: ComponentData): Completable

    fun unfollowComponent(componentData: ComponentData): Completable
}
