package datadoginfo

import android.app.Application
import app.content.ConsentState

/**
 * What the Datadog logger is set up with: the SDK's client token and environment, the app's
 * platform and brand, and who is logging (install id, session, swid) under which consent.
 */
data class DatadogUserInfo(
    val application: Application,
    val clientToken: String,
    val environmentName: String,
    val platform: String,
    val brandName: String,
    val deviceInstallId: String,
    val sessionId: String,
    val swid: String,
    val consent: ConsentState,
)
