package app.events4

/**
 * Where the screen stands in picture-in-picture mode, as posted with
 * [PictureInPictureModeChanged]: on its way into the PiP window or in it ([InPip]), or shown
 * full size ([Exited]).
 */
sealed class PipState {

    sealed class InPip : PipState() {
        object Entering : InPip()
        object Entered : InPip()
    }

    object Exited : PipState()

    /**
     * Whether the content is shown in the PiP window (or about to be).
     */
    val visibility: Boolean
        get() = isInPip()

    fun isInPip(): Boolean = this is InPip

    /**
     * Inline videos play by themselves only while the screen is shown full size.
     */
    fun allowsAutoPlay(): Boolean = !isInPip()
}
