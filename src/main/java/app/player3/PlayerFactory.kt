package app.player3

import app.player.api.VideoPlayer
import io.reactivex.Single

/**
 * Makes the player for one piece of media: [createPlayer] takes the media's id, its type (for
 * example "podcast") and the request's parameters, and emits the player once it is made.
 */
interface PlayerFactory {
    fun createPlayer(id: String, type: String, params: Map<String, Any?>): Single<Any>

    /** The same player, for the loaders that play video on what they get (the player loader's form). */
    fun create(id: String, type: String, params: Map<String, Any?>): Single<VideoPlayer> =
        createPlayer(id, type, params).map { it as VideoPlayer }
}

/** The player loaders' name for the factory. */
typealias MediaPlayerFactory = PlayerFactory
