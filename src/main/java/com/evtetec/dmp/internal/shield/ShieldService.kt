/*
 * Sends a POST through the edge SDK to a caller-given URL, with the playback session as query
 * parameters and an empty JSON body, and returns the response body as UTF-8 text. Each request it
 * builds is kept and exposed read-only, so callers can inspect the last one sent.
 */
package com.evtetec.dmp.internal.shield

import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.edge.request.SdkRequest
import com.jalnovo.sdk.edge.request.common.DefaultEdgeHeaders
import com.jalnovo.sdk.edge.request.data.Endpoint
import com.jalnovo.sdk.edge.request.data.HttpMethod
import com.jalnovo.sdk.edge.request.data.QueryParam
import com.jalnovo.sdk.edge.request.data.StringRequestBody

internal class ShieldService(private val edgeSdk: EdgeSdk) {

    private var _lastRequestedSdkRequest: SdkRequest? = null
    val lastRequestedSdkRequest: SdkRequest?
        get() = _lastRequestedSdkRequest

    suspend fun mediaPayload(
        url: String?,
        playbackSessionId: String?,
    ): String? {

        // A null url is passed on as an empty string rather than stopping the call.
        val endpoint = Endpoint(
            url.orEmpty(),
            HttpMethod.POST,
            DefaultEdgeHeaders().apply {
                add("Authorization", "{accessToken}")
            },
            15
        )

        val request = SdkRequest(
            endpoint,
            listOf(
                QueryParam("pbo", "true"),
                QueryParam("playbackSessionId", playbackSessionId),
            ),
            edgeSdk.middlewareFactory.defaultRequestPreparers(),
            edgeSdk.middlewareFactory.defaultResponseHandlers(),
            StringRequestBody("application/json", ""),
        )
        // Stored before execution, so the request stays recorded even when the call below throws.
        _lastRequestedSdkRequest = request

        val sdkResponse = edgeSdk.executeRequest(request).getOrThrow()
        return sdkResponse.responseData?.readUtf8()
    }
}
