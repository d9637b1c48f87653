package focus

/**
 * The video focus manager of a feed screen: of all the inline players on the screen, one at a
 * time holds playback focus, and only that one may start by itself. A card's binder asks for
 * focus when its video is to start and gives it back when the card leaves the screen.
 */
interface Config2 {

    /** Asks for playback focus for [playerId]; true when [playerId] holds it now. */
    fun requestFocus(playerId: String): Boolean

    /** Gives focus back, if [playerId] holds it. */
    fun releaseFocus(playerId: String)

    /** Whether a player that starts by itself starts muted. */
    fun isMuted(): Boolean
}
