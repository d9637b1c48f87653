// Stand-in for the maker's media plugin SDK (com.disneystreaming.androidmediaplugin), which no registry serves: only the members the app calls.
package com.disneystreaming.androidmediaplugin.qoe.ads.data

/** The kind of an ad error. */
enum class AdErrorType { adBeaconError }

/** An ad error: its [type] and the url that failed (for a beacon, the beacon's url). */
data class AdErrorData(
    val type: AdErrorType,
    val url: String?,
)
