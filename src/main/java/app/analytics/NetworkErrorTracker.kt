/*
 * Reports network failures to a Datadog log handler and decides per HTTP status whether to report.
 * A DatadogTelxErrorContext in the chain replaces the inherited online check with its own set of
 * blocked codes. The companion's logError formats the message and is handed to the base
 * ErrorReporter.
 */
package app.analytics

import eventbus.EventContextChain
import app.reporting.EventData
import kotlinx.collections.immutable.ImmutableSet
import datadog.logging.filter.DatadogLogHandler
import logging.reportError
import retrofit2.HttpException

class NetworkErrorTracker(
    internetConnected: () -> Boolean
) : ErrorReporter<DatadogLogHandler>(
    internetConnected,
    ::logError
) {
    override fun shouldReportStatus(
        exception: Throwable,
        code: Int,
        contextChain: EventContextChain
    ): Boolean {
        val telxContext = contextChain.asSequence()
            .filterIsInstance<DatadogTelxErrorContext>()
            .lastOrNull()
        // With a context holding {404}, code 404 is skipped and 500 is reported; without a
        // context, the base class's shouldReportWhenOnline decides.
        return telxContext?.let { ctx ->
            code !in ctx.disallowedHttpStatusCodes
        } ?: super.shouldReportWhenOnline(exception, code, contextChain)
    }

    data class DatadogTelxErrorContext(val disallowedHttpStatusCodes: ImmutableSet<Int>)

    companion object {
        private fun logError(
            logger: DatadogLogHandler,
            event: EventData,
            exception: Throwable
        ) {
            // HttpException messages carry class name, status code, message and request URL; other
            // exceptions give only class name and message.
            val message = when (exception) {
                is HttpException -> {
                    val className = exception::class.simpleName
                    "$className ${exception.code()} ${exception.message() ?: event.message ?: ""} URL: ${MediaAnalyticsHandlers.requestUrl(exception)}"
                }

                else -> {
                    val exName = exception::class.simpleName
                    "$exName: ${exception.message ?: event.message}"
                }
            }
            logger.reportError(message, exception)
        }
    }
}
