package metadata

/**
 * What a played item is, as the player's analytics and ad requests describe it: the entity and its
 * type, the category and section it was found in, the request it came from and the sources it may
 * play from.
 */
data class ContentMetadata(
    val entityId: String,
    val entityType: String,
    val categoryName: String,
    val sectionId: String,
    val requestId: String,
    val sources: Set<String>,
)
