package thumbnail

/** The player's seek-preview thumbnails (handed out by the player; nothing is called on it yet). */
interface ThumbnailManager
