package app.media

/**
 * The media items that the app's player and media session can play.
 */
interface MediaRepository
