package app.saved

/**
 * Saves (bookmarks) the media that the player shows.
 */
interface SaveMediaService
