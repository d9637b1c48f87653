package es

/** Where in the app a player plays, as its content's location gives it. */
enum class PlayerLocation(val location: String) {
    /** The full-screen player. */
    IMMERSIVE("immersive"),

    /** A player inside a feature screen (the default when a launch names no location). */
    FEATURE("feature"),

    /** The video view a live stream plays in when opened full-screen. */
    VIDEO_VIEW("video_view"),
}
