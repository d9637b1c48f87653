package com.jalnovo.sdk.internal.graphql

import com.disneystreaming.core.networking.converters.Converter
import com.jalnovo.sdk.edge.EdgeSdkContainer
import com.jalnovo.sdk.edge.request.RequestPreparer
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider
import com.jalnovo.sdk.internal.location.LocationResolver
import com.jalnovo.sdk.internal.location.LocationSharingHeaderUpdater
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.session.SessionInfoUpdater
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.trace.SdkTracer
import javax.inject.Inject

/** Sends the GraphQL plugin's operations to the GraphQL service (through the session's edge SDK). */
interface ApolloGraphQlManager

/** The GraphQL service's HTTP client for blocking calls. */
interface GraphQlClient

/**
 * The [ApolloGraphQlManager] over the session's edge SDK, holding what its operations use: the
 * [requestPreparers] for their headers, the custom scalars' [adapter], and the handlers that take an
 * answer's access context and SDK extensions back into the session. No operation is called yet.
 */
internal class DefaultApolloGraphQlManager @Inject constructor(
    private val accessContextUpdater: AccessContextUpdater,
    private val configurationProvider: ConfigurationProvider,
    private val edgeSdkContainer: EdgeSdkContainer,
    private val adapter: CustomScalarTypeAdapterProvider,
    private val sdkTracer: SdkTracer,
    private val converter: ConverterProvider,
    private val gqlSDKExtensionHandler: GraphQlSDKExtensionHandler,
    private val requestPreparers: List<RequestPreparer>,
) : ApolloGraphQlManager

/** The [GraphQlClient] whose bodies [converter] reads and writes. */
internal class DefaultGraphQlClient @Inject constructor(private val converter: Converter) : GraphQlClient

/** Blocking GraphQL calls through [graphQlClient], with the device's location when the viewer shares it (none called yet). */
internal class DefaultGraphQlManagerBlocking @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val graphQlClient: GraphQlClient,
    private val locationResolver: LocationResolver,
    private val locationSharingHeaderUpdater: LocationSharingHeaderUpdater,
)

/** Takes the SDK extensions of a GraphQL answer (session information) into [storage] and the session (none handled yet). */
internal class GraphQlSDKExtensionHandler @Inject constructor(
    private val storage: Storage,
    private val sessionInfoUpdater: SessionInfoUpdater,
)
