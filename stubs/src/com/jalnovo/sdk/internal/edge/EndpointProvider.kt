// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.edge

import com.jalnovo.sdk.edge.request.data.Endpoint

/** Looks up the endpoints of the edge services by service and endpoint id. */
interface EndpointProvider {
    /** The endpoint, or null when the service has none of that id. */
    suspend fun getEndpoint(serviceId: String, endpointId: String): Endpoint?
}

/** Endpoints held in memory, as the configuration lists them: service id to endpoint id to endpoint. */
class MapEndpointProvider(private val endpoints: Map<String, Map<String, Endpoint>>) : EndpointProvider {
    override suspend fun getEndpoint(serviceId: String, endpointId: String): Endpoint? = endpoints[serviceId]?.get(endpointId)
}
