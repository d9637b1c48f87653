/*
 * Sets up a DefaultTelemetryClient by passing on the injected configuration and converters,
 * lambdas that select the telemetry dustEventLink and validateEvents settings, and a validation
 * response handler built from the same converters.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.networking.ConverterProvider
import javax.inject.Inject

internal class QoETelemetryClient @Inject constructor(
    configurationProvider: ConfigurationProvider,
    converters: ConverterProvider,
) : DefaultTelemetryClient(
    configurationProvider,
    converters,
    { it.telemetry.dustEventLink },
    { it.telemetry.validateEvents },
    createValidationResponseHandler(converters),
)
