// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.edge.request

import com.jalnovo.sdk.edge.request.data.Endpoint
import com.jalnovo.sdk.edge.request.data.QueryParam
import com.jalnovo.sdk.edge.request.data.RequestBody
import okio.BufferedSource

/** Changes a request's headers before it is sent (for example, fills in the access token). */
fun interface RequestPreparer {
    fun prepare(headers: Map<String, String>): Map<String, String>
}

/** Checks an answer; throws (an EdgeError) when the answer is a failure. */
fun interface ResponseHandler {
    fun handle(response: okhttp3.Response)
}

/** One request to an edge service. */
data class SdkRequest(
    val endpoint: Endpoint,
    val parameters: List<QueryParam>,
    val requestPreparers: List<RequestPreparer>,
    val responseHandlers: List<ResponseHandler>,
    val requestBody: RequestBody,
)

/** The answer to an [SdkRequest]: its HTTP status and its body, if any. */
class SdkResponse(
    val statusCode: Int,
    val responseData: BufferedSource?,
)
