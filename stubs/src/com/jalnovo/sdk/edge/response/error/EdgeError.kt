// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.edge.response.error

import com.jalnovo.sdk.service.DeserializedErrorReason

/** The body of a refused edge request: the errors the service listed. */
data class ServiceErrorResponse(
    val errors: List<DeserializedErrorReason>,
)

/** A failed request to the edge service: the HTTP [statusCode] and the service's answer, if it sent one. */
class EdgeError(
    val statusCode: Int,
    val serviceErrorResponse: ServiceErrorResponse?,
    cause: Throwable? = null,
) : Exception(
    serviceErrorResponse?.errors?.firstOrNull()?.let { "$statusCode ${it.code}: ${it.description}" } ?: "edge error $statusCode",
    cause,
)
