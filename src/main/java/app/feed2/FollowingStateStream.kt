package app.feed2

import io.reactivex.Observable

/**
 * Emits [Update] whenever the tags the user follows change, so that a feed reloads the context
 * its component configurations are chosen from.
 */
fun interface FollowingStateStream {
    fun updates(): Observable<Update>

    object Update
}
