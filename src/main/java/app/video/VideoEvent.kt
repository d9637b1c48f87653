package app.video

/**
 * What an inline video reports to the screen around it. The extended player's screen maps none of
 * them (app.di.factory2.ExtendedPlayerIntents.videoEventStream).
 */
sealed interface VideoEvent
