package follow

import app.content.FollowUpdate
import io.reactivex.Observable
import model.Follow

/** Tells when what the user follows changes. */
interface FollowEventSource {
    /** The follows now, again after each change. */
    fun observeFollows(): Observable<Set<Follow>>

    /** Each follow and unfollow, as the content references it adds or removes. */
    fun getFollowUpdates(): Observable<FollowUpdate>
}
