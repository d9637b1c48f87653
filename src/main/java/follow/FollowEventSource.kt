package follow

import io.reactivex.Observable
import model.Follow

/** Tells when what the user follows changes. */
interface FollowEventSource {
    /** The follows now, again after each change. */
    fun observeFollows(): Observable<Set<Follow>>
}
