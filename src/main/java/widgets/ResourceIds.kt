package widgets

/** The resource ids of the player's full-screen controls. */
object ResourceIds {
    @JvmField
    val exit_fullscreen_button = R.string.exit_fullscreen_button
}
