package obbera.component

/**
 * The home alert (ObbeRa) that the alert-permission screen shows for a notification mode.
 */
data class AldeRaComponentDetails(
    val title: String?,
    val headline: String?,
    val body: String?,
    val primaryButtonText: String?,
    val secondaryButtonText: String?,
)
