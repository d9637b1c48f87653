/*
 * Changes to the user's set of follows return a Completable, and reads return a Single.
 */
package follow

import io.reactivex.Completable
import io.reactivex.Single
import model.Follow

/** What the user follows. */
interface FollowRepository {
    fun addFollow(follow: Follow): Completable

    fun removeFollow(follow: Follow): Completable

    fun getFollows(): Single<Set<Follow>>

    fun removeAllFollows(): Completable
}
