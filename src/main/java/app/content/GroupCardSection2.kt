/*
 * Holds a card section's texts, thumbnail and logo images, badge, logo side, action, optional tags
 * and id.
 */
package app.content

data class GroupCardSection2(
    val actions: Action2?,
    val primaryText: String?,
    val secondaryText: String?,
    val thumbnail: Image2?,
    val logo: Image2?,
    val icon: AvailabilityBadge2?,
    val logoPlacement: PlacementSide?,
    val tags: List<String>? = null,
    val id: String = ""
)
