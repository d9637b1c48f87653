package app.mediaplayer

/**
 * What the media player reports on [MediaPlayerEventRelay]. The extended player's screen lets none
 * of them through (app.di.factory2.ExtendedPlayerIntents' cast and media streams filter all out).
 */
sealed interface MediaPlayerEvent
