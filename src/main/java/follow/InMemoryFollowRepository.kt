/*
 * Holds follows in a plain map; each repository method acts only when its result is subscribed.
 */
package follow

import io.reactivex.Completable
import io.reactivex.Single
import model.Follow

class InMemoryFollowRepository : FollowRepository {
    /**
     * Keyed by id alone, so a second follow with the same id replaces the first, whatever its
     * type.
     */
    private val follows: MutableMap<String, Follow> = mutableMapOf()

    override fun addFollow(follow: Follow): Completable {
        return Completable.fromAction {
            follows[follow.id] = follow
        }
    }

    override fun removeAllFollows(): Completable = Completable.fromAction {
        follows.clear()
    }

    override fun getFollows(): Single<Set<Follow>> = Single.fromCallable {
        follows.values.toSet()
    }

    override fun removeFollow(follow: Follow): Completable = Completable.fromAction {
        follows.remove(follow.id)
    }

    /**
     * Runs at once rather than deferred, and merges rather than replaces.
     */
    fun putAllFollows(followings: Iterable<Follow>) {
        this.follows.putAll(followings.associateBy { it.id })
    }
}
