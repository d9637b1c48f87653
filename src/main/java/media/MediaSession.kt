package media

/** The playback session of one media item, as the player's plugins are handed it with its metadata. */
interface MediaSession
