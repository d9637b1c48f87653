/*
 * Sends the app's log lines, breadcrumbs, user id and consent changes to Datadog through one SDK
 * core and one logger. start initializes the core with the info's token, environment and brand and
 * then enables logs. It names the logger after the brand, tags its lines with the platform and
 * session id, and finally sets the user. Each LogWriter method hands its work to write as a lambda
 * over the Started pair.
 */
package datadoginfo

import app.analytics3.BreadCrumbCategory
import app.content.ConsentState
import app.logging.LogWriter
import com.datadog.android.Datadog
import com.datadog.android.api.SdkCore
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import io.reactivex.Single

/**
 * The Datadog logger: the SDK is started, with its user and consent, from the first
 * [DatadogUserInfo] that [configuration] gives, once something is first written. Every write waits
 * for that; a failure to start goes to [onError] and the write is dropped.
 */
class ConfigSource(
    configuration: Single<DatadogUserInfo>,
    private val onError: (Throwable) -> Unit,
) : LogWriter {

    private class Started(val core: SdkCore, val logger: Logger, val deviceInstallId: String) {
        /**
         * The user's extra info always carries the install id taken at start, so setSwid changes
         * only the id; the name and email stay null.
         */
        fun setUser(swid: String) =
            core.setUserInfo(swid, null, null, mapOf("device_install_id" to deviceInstallId))
    }

    /**
     * cache() subscribes to configuration once and replays the Started value, or the error, to
     * every later write. After a failed start, each write reports that same error to onError.
     */
    private val started: Single<Started> = configuration.map(::start).cache()

    private fun start(info: DatadogUserInfo): Started {
        val core = Datadog.initialize(
            info.application,
            Configuration.Builder(info.clientToken, info.environmentName, "", info.brandName).build(),
            info.consent.toTrackingConsent(),
        ) ?: throw IllegalStateException("Datadog did not start")
        Logs.enable(LogsConfiguration.Builder().build(), core)
        val logger = Logger.Builder(core).setName(info.brandName).build()
        logger.addAttribute("platform", info.platform)
        logger.addAttribute("session_id", info.sessionId)
        return Started(core, logger, info.deviceInstallId).also { it.setUser(info.swid) }
    }

    private fun write(action: (Started) -> Unit) {
        started.subscribe({ action(it) }, onError)
    }

    override fun logError(message: String, error: Throwable?, attributes: Map<String, Any?>) =
        write { it.logger.e(message, error, attributes) }

    override fun logInfo(message: String, attributes: Map<String, Any?>) =
        write { it.logger.i(message, null, attributes) }

    override fun logWarning(message: String, warning: Throwable?, attributes: Map<String, Any?>) =
        write { it.logger.w(message, warning, attributes) }

    override fun setSwid(swid: String) = write { it.setUser(swid) }

    /**
     * Breadcrumbs become info lines whose message is the crumb's text, with the identifier and
     * category as string attributes.
     */
    override fun addBreadcrumb(identifier: Any, type: BreadCrumbCategory, crumb: Any) =
        write { it.logger.i(crumb.toString(), null, mapOf("breadcrumb_id" to identifier.toString(), "breadcrumb_category" to type.toString())) }

    override fun setConsent(consentStatus: ConsentState) = write { it.core.setTrackingConsent(consentStatus.toTrackingConsent()) }

    /**
     * SDK_NOT_INITIALIZED and ERROR map to PENDING, which leaves the tracking consent undecided
     * rather than granting or refusing it.
     */
    private fun ConsentState.toTrackingConsent(): TrackingConsent = when (this) {
        ConsentState.OPT_IN -> TrackingConsent.GRANTED
        ConsentState.OPT_OUT -> TrackingConsent.NOT_GRANTED
        ConsentState.SDK_NOT_INITIALIZED, ConsentState.ERROR -> TrackingConsent.PENDING
    }
}
