package app.scroll

import courier.Courier

/**
 * What an app.tracking.ScrollTracker reports: the [publisherId] it reports for, the list whose scroll
 * it follows ([scrollStateProvider]) and the courier that takes its events ([courier]).
 */
data class TrackingSettings(
    val publisherId: String,
    val scrollStateProvider: ScrollStateProvider,
    val courier: Courier,
)
