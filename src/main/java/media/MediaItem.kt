package media

/** The media item that an ad request is sent for (handed to the player's plugins). */
interface MediaItem
