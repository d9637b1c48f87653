/*
 * Sends media and network errors to Datadog and builds a remotely configured filter of disallowed
 * HTTP status codes. datadogEventHandlers returns one set of registrations. Eight event classes go
 * to a single shared NetworkErrorTracker, and two more go to the playback-failure and generic
 * error handlers defined here. Those two handlers take the first DefaultFeatureContext and
 * ContentSnapshot from the event chain, flatten them into a "mediaSpecificAttributes" map with
 * "unknown" fallbacks, and log through DatadogLogHandler. disallowedStatusCodeCourier turns a
 * feature flag into a stream of status-code sets and bundles it with a parent Courier.
 */
package app.analytics

import com.evtetec.media.common.error.MediaException
import app.featureflags.FeatureFlags
import consent.ConsentValue
import app.content.DefaultFeatureContext
import courier.Courier
import courier.CourierBundle
import errors.LoggedError
import errors.RequestError
import errors.ResponseError
import errors.ServiceError
import eventbus.EventContextChain
import events.EventHandlerRegistration
import fault.ErrorEvent
import featureconfig.NetworkBuilder
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet
import datadog.logging.filter.DatadogLogHandler
import net.ConnectivityHelper
import playback.AudioFocusMode
import playback.PipModeType
import playback.PlaybackEvent
import player.ContentSnapshot
import retrofit2.HttpException
import strings.nullIfBlank
import video.VideoError
import views.ViewEvent

object MediaAnalyticsHandlers {

    /** Used when the disallowed status code configuration is missing, blank, invalid or fails to load. */
    @JvmField
    val DEFAULT_DISALLOWED_STATUS_CODES = NetworkErrorTracker.DatadogTelxErrorContext(persistentSetOf())

    fun errorEventHandler() = EventHandlerRegistration<ErrorEvent, DatadogLogHandler>(
        eventClass = ErrorEvent::class.java,
        receiverClass = DatadogLogHandler::class.java,
    ) { event, eventChain, datadogLogHandler ->
        reportErrorEvent(event, eventChain, datadogLogHandler)
    }

    /**
     * Always logs at error level and attaches only pipMode and videoId. A throwable with no
     * localized message is logged with an empty message.
     */
    fun reportErrorEvent(event: ErrorEvent, eventChain: EventContextChain, receiver: DatadogLogHandler) {
        val playbackSessionContext = eventChain.asSequence().filterIsInstance<DefaultFeatureContext>().firstOrNull()
        val contentSnapshot = eventChain.asSequence().filterIsInstance<ContentSnapshot>().firstOrNull()
        // A missing context, or a contentId for which nullIfBlank returns null, is reported as
        // "unknown".
        val mediaSpecificAttributes = mapOf(
            "pipMode" to pipModeLabel(contentSnapshot),
            "videoId" to (nullIfBlank(playbackSessionContext?.contentId) ?: "unknown"),
        )

        receiver.logError(
            event.throwable.localizedMessage.orEmpty(),
            event.throwable,
            mapOf("mediaSpecificAttributes" to mediaSpecificAttributes),
        )
    }

    fun playbackEventHandler() = EventHandlerRegistration<PlaybackEvent.PlaybackFailure, DatadogLogHandler>(
        eventClass = PlaybackEvent.PlaybackFailure::class.java,
        receiverClass = DatadogLogHandler::class.java,
    ) { event, eventChain, datadogLogHandler ->
        reportPlaybackEvent(event, eventChain, datadogLogHandler)
    }

    /**
     * Compared with reportErrorEvent, this adds the fatal flag, instrumentation code, page,
     * origin, start type and sticky player. It also picks the log level from the event instead of
     * always logging an error.
     */
    fun reportPlaybackEvent(
        event: PlaybackEvent.PlaybackFailure,
        eventChain: EventContextChain,
        receiver: DatadogLogHandler
    ) {
        val playbackSessionContext = eventChain.asSequence().filterIsInstance<DefaultFeatureContext>().firstOrNull()
        val contentSnapshot = eventChain.asSequence().filterIsInstance<ContentSnapshot>().firstOrNull()
        // startType and stickyPlayer are not passed through nullIfBlank, so they fall back to
        // "unknown" only when null, and blank values are kept.
        val mediaSpecificAttributes = mapOf(
            "failure" to event.isFatal,
            "instrumentationCode" to event.instrumentationCode,
            "pageName" to (nullIfBlank(playbackSessionContext?.pageName) ?: "unknown"),
            "pipMode" to pipModeLabel(contentSnapshot),
            "origin" to (nullIfBlank(contentSnapshot?.origin) ?: "unknown"),
            "startType" to (contentSnapshot?.playbackRequest?.type ?: "unknown"),
            "stickyPlayer" to (contentSnapshot?.stickyPlayer ?: "unknown"),
            "videoId" to (nullIfBlank(playbackSessionContext?.contentId) ?: "unknown")
        )
        // The message gets a "DMP-MediaException: " prefix when isDmpError holds, so fatal and
        // non-fatal logs share the same text.
        val errorMessage = buildErrorMessage(contentSnapshot, event)

        // Fatal failures go to logError and the rest go to logWarning. The throwable and
        // attributes are the same in both cases.
        if (event.isFatal) {
            receiver.logError(
                errorMessage,
                event.throwable,
                mapOf("mediaSpecificAttributes" to mediaSpecificAttributes),
            )
        } else {
            receiver.logWarning(
                errorMessage,
                event.throwable,
                mapOf("mediaSpecificAttributes" to mediaSpecificAttributes),
            )
        }
    }

    /** Wraps [parent] so that it follows the remotely configured list of disallowed HTTP status codes. */
    fun disallowedStatusCodeCourier(
        featureConfigurationCatalog: NetworkBuilder.FeatureConfigurationCatalog,
        parent: Courier,
    ): Courier {
        // Any value that is missing or blank yields the default empty filter. Otherwise
        // the text is split on commas and each entry is trimmed and parsed, so " 404, 500" becomes
        // {404, 500}. A single bad entry, such as "404,abc" or a trailing comma, discards the
        // whole list and falls back to the default.
        val disallowedStatusCodes = featureConfigurationCatalog
            .link("datadog-https-errors-configuration-disallowed-status-codes")
            .firstElement()
            .map { configuration: FeatureFlags.Flag ->
                val statusCodes = try {
                    // toInt throws NumberFormatException on any entry that is not a plain integer,
                    // and that exception leaves the whole block.
                    configuration.text
                        ?.takeUnless { it.isBlank() }
                        ?.let { text ->
                            NetworkErrorTracker.DatadogTelxErrorContext(
                                text.split(",").map { it.trim().toInt() }.toPersistentSet()
                            )
                        }
                } catch (e: NumberFormatException) {
                    // The parse failure is reported through the parent courier as a LoggedError
                    // before the method falls back to the default set.
                    parent.send(LoggedError("Failed to parse Datadog disallowed HTTP status configuration", e))
                    null
                }
                // Null here covers both a missing or blank value and a parse failure.
                statusCodes ?: DEFAULT_DISALLOWED_STATUS_CODES
            }
            .defaultIfEmpty(DEFAULT_DISALLOWED_STATUS_CODES)
            .onErrorReturnItem(DEFAULT_DISALLOWED_STATUS_CODES)
            .toObservable()
        // firstElement takes only the first flag value, so later changes to the flag are not
        // reflected. defaultIfEmpty and onErrorReturnItem make the stream always carry one set
        // instead of ending empty or with an error.
        return CourierBundle(parent, disallowedStatusCodes)
    }

    /**
     * One NetworkErrorTracker serves all eight registrations below, so any state it keeps is
     * shared across those event types. Connectivity is passed as a bound function reference rather
     * than a value, so the tracker reads it whenever it calls the function, not once at
     * construction.
     */
    fun datadogEventHandlers(connectivityService: ConnectivityHelper): Set<EventHandlerRegistration> {
        val errorHandler = NetworkErrorTracker(connectivityService::isNetworkConnected)
        return setOf(
            EventHandlerRegistration<ServiceError, DatadogLogHandler>(
                eventClass = ServiceError::class.java,
                receiverClass = DatadogLogHandler::class.java,
            ) { event, contextChain, receiver ->
                errorHandler.handleEvent(event, contextChain, receiver)
            },
            EventHandlerRegistration<RequestError, DatadogLogHandler>(
                eventClass = RequestError::class.java,
                receiverClass = DatadogLogHandler::class.java,
            ) { event, contextChain, receiver ->
                errorHandler.handleEvent(event, contextChain, receiver)
            },
            EventHandlerRegistration<VideoError, DatadogLogHandler>(
                eventClass = VideoError::class.java,
                receiverClass = DatadogLogHandler::class.java,
            ) { event, contextChain, receiver ->
                errorHandler.handleEvent(event, contextChain, receiver)
            },
            EventHandlerRegistration<ViewEvent, DatadogLogHandler>(
                eventClass = ViewEvent::class.java,
                receiverClass = DatadogLogHandler::class.java,
            ) { event, contextChain, receiver ->
                errorHandler.handleEvent(event, contextChain, receiver)
            },
            EventHandlerRegistration<LoggedError, DatadogLogHandler>(
                eventClass = LoggedError::class.java,
                receiverClass = DatadogLogHandler::class.java,
            ) { event, contextChain, receiver ->
                errorHandler.handleEvent(event, contextChain, receiver)
            },
            EventHandlerRegistration<ConsentValue, DatadogLogHandler>(
                eventClass = ConsentValue::class.java,
                receiverClass = DatadogLogHandler::class.java,
            ) { event, contextChain, receiver ->
                errorHandler.handleEvent(event, contextChain, receiver)
            },
            EventHandlerRegistration<ResponseError, DatadogLogHandler>(
                eventClass = ResponseError::class.java,
                receiverClass = DatadogLogHandler::class.java,
            ) { event, contextChain, receiver ->
                errorHandler.handleEvent(event, contextChain, receiver)
            },
            EventHandlerRegistration<AudioFocusMode, DatadogLogHandler>(
                eventClass = AudioFocusMode::class.java,
                receiverClass = DatadogLogHandler::class.java,
            ) { event, contextChain, receiver ->
                errorHandler.handleEvent(event, contextChain, receiver)
            },
            playbackEventHandler(),
            errorEventHandler(),
        )
    }

    /**
     * A null snapshot or null pipMode gives "unknown", and NO_PIP gives "no_pip". The other four
     * modes report their own value. The when has no else branch, so a new PipModeType value needs
     * a branch here.
     */
    fun pipModeLabel(contentSnapshot: ContentSnapshot?): String {
        val pipMode = contentSnapshot?.pipMode ?: return "unknown"
        return when (pipMode) {
            PipModeType.NO_PIP -> "no_pip"
            PipModeType.MANUALLY_TRIGGERED,
            PipModeType.AUTOMATICALLY_TRIGGERED,
            PipModeType.PIP_WENT_TO_FULLSCREEN,
            PipModeType.PIP_CLOSED,
            -> pipMode.value
        }
    }

    /**
     * A DMP failure with the message "timeout" gives "DMP-MediaException: timeout", while a
     * non-DMP failure gives just "timeout". A null message leaves only the prefix, or an empty
     * string.
     */
    fun buildErrorMessage(
        contentSnapshot: ContentSnapshot?,
        event: PlaybackEvent.PlaybackFailure,
    ): String {
        val prefix = if (isDmpError(contentSnapshot, event)) "DMP-MediaException: " else ""
        return prefix + event.throwable.localizedMessage.orEmpty()
    }

    /**
     * Returns true if either the snapshot's feature or the throwable's feature equals "DMP". The
     * throwable counts only when it is a MediaException. A null snapshot, or a throwable of
     * another type, adds nothing to the check.
     */
    fun isDmpError(
        contentSnapshot: ContentSnapshot?,
        event: PlaybackEvent.PlaybackFailure,
    ): Boolean =
        contentSnapshot?.feature == "DMP" || (event.throwable as? MediaException)?.feature == "DMP"

    /**
     * Follows the HTTP exception's response to the raw request's URL. It returns null if the
     * response, raw response, request or URL is missing.
     */
    fun requestUrl(exception: HttpException): String? =
        exception.response()?.raw()?.request?.url?.toString()
}
