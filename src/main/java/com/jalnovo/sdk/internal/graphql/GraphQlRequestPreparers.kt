package com.jalnovo.sdk.internal.graphql

import com.jalnovo.sdk.edge.request.RequestPreparer
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.location.LocationResolver
import com.jalnovo.sdk.internal.service.ServiceTransaction
import javax.inject.Inject
import javax.inject.Provider

/** The request preparers of the GraphQL plugin's requests: the device's location, then the platform id. */
internal class GraphQlRequestPreparerModule {
    fun provideRequestPreparers(
        locationHeaderPreparer: LocationHeaderPreparer,
        platformIdHeaderPreparer: PlatformIdHeaderPreparer,
    ): List<RequestPreparer> = listOf(locationHeaderPreparer, platformIdHeaderPreparer)
}

/** Adds the device's location to a request's headers when [locationResolver] knows it. */
internal class LocationHeaderPreparer @Inject constructor(
    private val transaction: Provider<ServiceTransaction>,
    private val locationResolver: LocationResolver,
) : RequestPreparer {
    override fun prepare(headers: Map<String, String>): Map<String, String> =
        locationResolver.location()?.let { headers + (LOCATION_HEADER to it) } ?: headers

    companion object {
        const val LOCATION_HEADER = "X-Location"
    }
}

/** Adds the platform id of the SDK's configuration to a request's headers, when it has one. */
internal class PlatformIdHeaderPreparer @Inject constructor(
    private val transaction: Provider<ServiceTransaction>,
    private val configurationProvider: ConfigurationProvider,
) : RequestPreparer {
    override fun prepare(headers: Map<String, String>): Map<String, String> =
        configurationProvider.platformId?.let { headers + (PLATFORM_ID_HEADER to it) } ?: headers

    companion object {
        const val PLATFORM_ID_HEADER = "X-Platform-Id"
    }
}
