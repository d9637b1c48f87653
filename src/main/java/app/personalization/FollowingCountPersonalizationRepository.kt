package app.personalization

import io.reactivex.Observable
import io.reactivex.Single

/**
 * How many things the user follows.
 */
interface FollowingCountPersonalizationRepository {
    /** The count again each time the follows change. */
    fun observeFollowCount(): Observable<*>

    fun getFollowCount(): Single<*>
}
