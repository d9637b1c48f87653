package app.metadata

/**
 * Looks up the metadata (title, date, thumbnail, play id) of a video for the player.
 */
interface MediaMetadataRepository
