/*
 * Decides whether an error carried by an event is passed to the injected capture function.
 * handleEvent takes the throwable from the event and asks shouldReport, which sorts by exception
 * type. HTTP-style failures go through shouldReportWhenOnline, which needs the connectivity check
 * to pass before shouldReportStatus tests the status code. Subclasses can override any of the
 * three open checks.
 */
package app.analytics

import api.ApiException
import eventbus.EventContextChain
import app.reporting.EventData
import events.EventReceiver
import network.NetworkFailure
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.net.UnknownHostException

abstract class ErrorReporter<R : EventReceiver>(private val internetConnected: () -> Boolean,
                             private val captureException: (R, EventData, Throwable) -> Unit) {
    fun isNotFound(statusCode: Int) = HttpURLConnection.HTTP_NOT_FOUND == statusCode

    /**
     * Any status of 500 or above counts, so 503 is reported while 400 is not.
     */
    fun isServerError(statusCode: Int) = HttpURLConnection.HTTP_INTERNAL_ERROR <= statusCode

    fun handleEvent(event: EventData, contextChain: EventContextChain, receiver: R) {
        val throwable = event.throwable
        if (throwable != null && this.shouldReport(throwable, contextChain)) {
            captureException(receiver, event, throwable)
        }
    }

    open fun shouldReportStatus(exception: Throwable, statusCode: Int, contextChain: EventContextChain): Boolean =
            isNotFound(statusCode) || isServerError(statusCode)

    open fun shouldReportWhenOnline(exception: Throwable, statusCode: Int, contextChain: EventContextChain) =
            internetConnected() && shouldReportStatus(exception, statusCode, contextChain)

    open fun shouldReport(throwable: Throwable?, contextChain: EventContextChain): Boolean {
        return when (throwable) {
            null -> false
            is HttpException -> shouldReportWhenOnline(throwable, throwable.code(), contextChain)
            is ApiException -> shouldReportWhenOnline(throwable, throwable.statusCode(), contextChain)
            is NetworkFailure -> shouldReportWhenOnline(throwable, throwable.response().statusCode(), contextChain)
            // No status codes for connection failures
            is UnknownHostException -> internetConnected()
            else -> true
        }
    }
}
