package app.personalization

import io.reactivex.Observable
import io.reactivex.Single

/**
 * For screens without follows: the count is zero and never changes.
 */
class EmptyFollowingCountPersonalizationRepository : FollowingCountPersonalizationRepository {
    override fun observeFollowCount(): Observable<*> = Observable.empty<Any>()

    override fun getFollowCount(): Single<*> = Single.just(0)
}
