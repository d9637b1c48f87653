package app.playback4

/**
 * Ties a player's telemetry sessions to its courier: [dispatchCourier] attaches them to the courier
 * that the player's events go out on, [clearSessions] ends them.
 */
interface PlaybackSessionController {
    fun clearSessions()

    fun dispatchCourier()
}
