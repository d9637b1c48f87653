// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package playercreation

import android.app.Application

/** The player's track settings: what a session's playback and tracking data are made from, and whether ads play. */
class TrackData(private val application: Application) {
    private var adsEnabled = true

    val playbackData: Map<String, String> get() = mapOf("package" to application.packageName)
    val trackingData: Map<String, String> get() = mapOf("adsEnabled" to adsEnabled.toString())

    fun adsConfig(): Boolean = adsEnabled

    fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }
}
