package app.signposts

/** What a signpost ends with. */
sealed class TeamAssemblyEvent {
    /** The result that a signpost is finished with. */
    class BelowThresholdState : TeamAssemblyEvent()
}
