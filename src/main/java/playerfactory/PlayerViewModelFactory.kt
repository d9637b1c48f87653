package playerfactory

import component.ComponentHost

/**
 * Hands the inline video binders the player feature (its host, which the binders call the
 * player view model) for one player id; the same id gives the same player while it lives.
 */
fun interface PlayerViewModelFactory {
    fun resolve(playerId: String): ComponentHost
}
