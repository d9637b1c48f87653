package obbera.component

/**
 * The home alert (ObbeRa) that the alert-permission screen shows for a notification mode: its
 * texts, its card colour (a colour string, or null for the palette's) and a background image for
 * each device class.
 */
data class AldeRaComponentDetails(
    val title: String?,
    val headline: String?,
    val body: String?,
    val primaryButtonText: String?,
    val secondaryButtonText: String?,
    val backgroundColor: String? = null,
    val compactPortraitImage: String? = null,
    val compactLandscapeImage: String? = null,
    val regularImage: String? = null,
)
