package visibility

/**
 * What a visibility modifier reports: the [percentage] of the composable's height in view and the
 * [verticalPosition] of its visible part; above the threshold while the percentage did not fall.
 */
sealed class TeamAssemblyEvent {
    abstract val verticalPosition: Int
    abstract val percentage: Float

    data class AboveThresholdState(override val verticalPosition: Int, override val percentage: Float) : TeamAssemblyEvent()

    data class BelowThresholdState(override val verticalPosition: Int, override val percentage: Float) : TeamAssemblyEvent()
}
