package app.analytics

/**
 * Metadata about a component for analytics tracking.
 */
data class ComponentMetadata(
    val id: String,
    val groupTitle: String?,
    val location: SlotPosition?,
)
