package app.media

/**
 * Whether a media item is heard (a podcast episode) or watched.
 */
enum class MediaType {
    AUDIO,
    VIDEO,
}
