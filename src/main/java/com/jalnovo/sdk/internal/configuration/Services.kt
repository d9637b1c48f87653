package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.edge.request.data.Endpoint

/** The services part of the SDK configuration: each service's settings. */
data class Services(val telemetry: TelemetryServiceConfiguration)

/** Where the telemetry events go ([dustEventLink]) and whether the service validates them. */
data class TelemetryServiceConfiguration(val dustEventLink: Endpoint, val validateEvents: Boolean)
