package viewstate

import component.StateModifier

/**
 * A player feature's own part of the view state: sets [value] under the feature's key [id] (for
 * example "base.playlistControl"); a null value removes the feature's state.
 */
data class CoreComponent(val id: String, val value: Any?) : StateModifier {
    /** The title shown instead of the content's own (an ad's), under [TITLE_OVERRIDE]; null restores the content's. */
    constructor(titleOverride: String?) : this(TITLE_OVERRIDE, titleOverride)

    override fun modify(current: PlayerViewState): PlayerViewState =
        current.copy(parameters = if (value != null) current.parameters + (id to value) else current.parameters - id)

    companion object {
        const val TITLE_OVERRIDE = "base.titleOverride"
    }
}
