package app.cards2

import app.content.Action2
import app.content.AvailabilityBadge2
import app.content.Image2
import app.content.PlacementSide

/**
 * A banner drawn with a group of components (a node): a headline and sub-heading, an optional
 * image and availability badge on the [placementSide], and the action a tap on it runs.
 */
data class Banner(
    val primaryAction: Action2?,
    val headline: String?,
    val subHeading: String?,
    val details: String?,
    val image: Image2?,
    val badge: AvailabilityBadge2?,
    val placementSide: PlacementSide?,
    val tags: List<String> = emptyList(),
    val id: String,
)
