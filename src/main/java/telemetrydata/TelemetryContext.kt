package telemetrydata

import app.content.ConsentState

/**
 * The app's analytics context: consent, platform and brand, the user's swid, the app's name,
 * build and version, the device language and the analytics environment. A new one is made for
 * each profile or consent change.
 */
data class TelemetryContext(
    val consentStatus: ConsentState,
    val platform: String,
    val brandName: String,
    val swid: String,
    val appName: String,
    val appBuild: Int,
    val language: String,
    val appVersion: String,
    val environment: String,
)
