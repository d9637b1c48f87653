package es

/** Where in the app a player plays, as its content's location gives it. */
enum class PlayerLocation(val location: String) {
    /** The full-screen player. */
    IMMERSIVE("immersive"),
}
