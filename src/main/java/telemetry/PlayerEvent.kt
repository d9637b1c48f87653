package telemetry

/** What the player's session reporter sends on the courier about the player itself. */
sealed class PlayerEvent {
    /** The player was handed to a new screen's courier (app.playback.CourierAttachment). */
    object PlayerBound : PlayerEvent()
}
