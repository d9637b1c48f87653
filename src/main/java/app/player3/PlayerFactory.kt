package app.player3

import io.reactivex.Single

/**
 * Makes the player for one piece of media: [createPlayer] takes the media's id, its type (for
 * example "podcast") and the request's parameters, and emits the player once it is made.
 */
interface PlayerFactory {
    fun createPlayer(id: String, type: String, params: Map<String, Any?>): Single<Any>
}
