package video

/**
 * Where a video is played from: a playlist of its own, or a feature (a card, an article) that
 * holds it. [location] is the player location the extended player is started with.
 */
enum class VideoContainerType(val location: String) {
    FEATURE("feature"),
    PLAYLIST("playlist"),
}
