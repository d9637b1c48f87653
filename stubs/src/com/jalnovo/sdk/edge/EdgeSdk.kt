// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.edge

import com.jalnovo.sdk.edge.request.RequestPreparer
import com.jalnovo.sdk.edge.request.ResponseHandler
import com.jalnovo.sdk.edge.request.SdkRequest
import com.jalnovo.sdk.edge.request.SdkResponse
import com.jalnovo.sdk.edge.request.data.BinaryRequestBody
import com.jalnovo.sdk.edge.request.data.StringRequestBody
import com.jalnovo.sdk.edge.response.error.EdgeError
import com.jalnovo.sdk.internal.edge.EndpointProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import java.util.concurrent.TimeUnit

/** The SDK's access to the edge services: where they are, how requests are prepared, and sending them. */
interface EdgeSdk {
    val endpointProvider: EndpointProvider
    val middlewareFactory: MiddlewareFactory

    /** Sends [sdkRequest]; the answer, or the failure (an [EdgeError] for a refused request). */
    suspend fun executeRequest(sdkRequest: SdkRequest): Result<SdkResponse>
}

/** The standard request preparers and response handlers. */
interface MiddlewareFactory {
    /** Fills the {accessToken} placeholder of the headers with [accessToken], or the session's token when null. */
    fun requestPreparers(accessToken: String? = null): List<RequestPreparer>
    fun defaultRequestPreparers(): List<RequestPreparer> = requestPreparers(null)

    /** Turns any answer that isn't a success into an [EdgeError]. */
    fun defaultResponseHandlers(): List<ResponseHandler>
}

/** Middleware that takes the session's access token from [accessToken]. */
class DefaultMiddlewareFactory(private val accessToken: () -> String?) : MiddlewareFactory {
    override fun requestPreparers(accessToken: String?): List<RequestPreparer> = listOf(
        RequestPreparer { headers ->
            val token = accessToken ?: this.accessToken().orEmpty()
            headers.mapValues { (_, value) -> value.replace("{accessToken}", token) }
        },
    )

    override fun defaultResponseHandlers(): List<ResponseHandler> = listOf(
        ResponseHandler { response ->
            if (!response.isSuccessful) throw EdgeError(response.code, null)
        },
    )
}

/** Sends edge requests over HTTP with OkHttp. */
class OkHttpEdgeSdk(
    override val endpointProvider: EndpointProvider,
    override val middlewareFactory: MiddlewareFactory,
    private val client: OkHttpClient = OkHttpClient(),
) : EdgeSdk {
    override suspend fun executeRequest(sdkRequest: SdkRequest): Result<SdkResponse> = withContext(Dispatchers.IO) {
        runCatching {
            val endpoint = sdkRequest.endpoint
            val url = endpoint.url.toHttpUrl().newBuilder().apply {
                sdkRequest.parameters.forEach { p -> p.value?.let { addQueryParameter(p.name, it) } }
            }.build()
            val headers = sdkRequest.requestPreparers.fold(endpoint.headers.all) { h, preparer -> preparer.prepare(h) }
            val body = when (val b = sdkRequest.requestBody) {
                is StringRequestBody -> b.content?.toRequestBody(b.contentType?.toMediaTypeOrNull())
                is BinaryRequestBody -> b.data.toRequestBody(b.contentType.toMediaTypeOrNull())
            }
            val request = Request.Builder().url(url).apply {
                headers.forEach { (name, value) -> header(name, value) }
                method(endpoint.method.name, body ?: if (endpoint.method.name == "GET") null else ByteArray(0).toRequestBody())
            }.build()
            val call = client.newBuilder().callTimeout(endpoint.timeoutSeconds.toLong(), TimeUnit.SECONDS).build().newCall(request)
            call.execute().use { response ->
                sdkRequest.responseHandlers.forEach { it.handle(response) }
                val data = response.body?.bytes()?.let { Buffer().write(it) }
                SdkResponse(response.code, data)
            }
        }
    }
}
