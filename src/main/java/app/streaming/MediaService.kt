package app.streaming

/**
 * Resolves the streams that the player plays.
 */
interface MediaService
