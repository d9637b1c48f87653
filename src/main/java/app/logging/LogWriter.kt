package app.logging

import app.analytics3.BreadCrumbCategory
import app.content.ConsentState

/**
 * Writes log entries, breadcrumbs and the user's id and consent to a log service (Datadog): the
 * delegate that DatadogLogHandler hands what passes its rules to.
 */
interface LogWriter {

    fun logError(message: String, error: Throwable?, attributes: Map<String, Any?>)

    fun logInfo(message: String, attributes: Map<String, Any?>)

    fun logWarning(message: String, warning: Throwable?, attributes: Map<String, Any?>)

    fun setSwid(swid: String)

    fun addBreadcrumb(identifier: Any, type: BreadCrumbCategory, crumb: Any)

    fun setConsent(consentStatus: ConsentState)
}
