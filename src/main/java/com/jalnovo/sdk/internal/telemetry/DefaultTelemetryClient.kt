package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.edge.request.ResponseHandler
import com.jalnovo.sdk.edge.response.error.EdgeError
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.edge.request.data.Endpoint
import com.jalnovo.sdk.internal.networking.ConverterProvider

/** Sends the SDK's telemetry events to the telemetry service. */
interface TelemetryClient

/**
 * The [TelemetryClient] for one kind of events: the configuration's [eventLink] says where they go
 * and [validateEvents] whether the service checks them, with [responseHandler] reading its answers
 * (no event is sent yet).
 */
internal open class DefaultTelemetryClient(
    private val configurationProvider: ConfigurationProvider,
    private val converters: ConverterProvider,
    private val eventLink: (Services) -> Endpoint,
    private val validateEvents: (Services) -> Boolean,
    private val responseHandler: ResponseHandler,
) : TelemetryClient

/** Fails on any answer of the telemetry service that isn't a success (events it refused included). */
internal fun createValidationResponseHandler(converters: ConverterProvider): ResponseHandler =
    ResponseHandler { response -> if (!response.isSuccessful) throw EdgeError(response.code, null) }

/** Provides the telemetry client of the playback-quality events. */
internal class TelemetryClientModule {
    fun glimpseClient(configurationProvider: ConfigurationProvider, converters: ConverterProvider): TelemetryClient =
        QoETelemetryClient(configurationProvider, converters)
}

/**
 * Sends the session's telemetry through the event edge ([eventEdgeManager]), for the event-edge
 * sessions of [sessionReferenceTable], with the viewer's token and the SDK configuration (none sent yet).
 */
internal class DefaultTelemetryManager(
    private val eventEdgeManager: com.jalnovo.sdk.internal.eventedge.EventEdgeManager,
    private val sessionReferenceTable: com.jalnovo.sdk.internal.eventedge.SessionReferenceTable,
    private val sessionInfoProvider: javax.inject.Provider<*>,
    private val transactionProvider: javax.inject.Provider<*>,
    private val accessTokenProvider: com.jalnovo.sdk.internal.token.AccessTokenProvider,
    private val configurationProvider: ConfigurationProvider,
)
