/*
 * Turns a Link into a Request, and later into an OkHttp Call. The shorter overloads default the
 * tag to null, and the string variant encodes text into a body. All of them then reach the full
 * buildRequest, which parses href, adds query parameters and headers, picks the HTTP method and
 * passes the Link's timeouts in seconds. toOkHttpCall unpacks a Request into a per-call client and
 * call.
 */
package app.network.request

import app.network.transformer.defaultResponseTransformer
import com.disneystreaming.core.networking.Link
import com.disneystreaming.core.networking.Request
import com.disneystreaming.core.networking.handlers.ResponseTransformer
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Defaults give an empty, untyped body and a null tag.
 */
fun Link.buildRequest(
    client: OkHttpClient,
    transformer: ResponseTransformer = defaultResponseTransformer(),
    requestBody: RequestBody = ByteArray(0).toRequestBody(null, 0, 0)
): Request = buildRequest(
    client = client,
    transformer = transformer,
    requestBody = requestBody,
    tag = null
)

fun Link.buildRequest(
    client: OkHttpClient,
    transformer: ResponseTransformer = defaultResponseTransformer(),
    stringBody: String?,
    eventListener: EventListener? = null
): Request = buildRequestWithStringBody(
    client = client,
    transformer = transformer,
    stringBody = stringBody,
    tag = null,
    eventListener = eventListener
)

fun Link.buildRequestWithStringBody(
    client: OkHttpClient,
    transformer: ResponseTransformer,
    stringBody: String?,
    tag: Any?,
    eventListener: EventListener?
): Request = buildRequest(
    client = client,
    transformer = transformer,
    requestBody = (

            if (stringBody != null){
                // The media type comes from the Link's Content-Type header, else application/json;
                // a value that fails to parse leaves the body untyped.
                val contentType = (headers["Content-Type"] ?: "application/json").toMediaTypeOrNull()

                // The body length is the UTF-8 byte count, not the character count.
                val bytes = stringBody.toByteArray(Charsets.UTF_8)
                bytes.toRequestBody(contentType, 0, bytes.size)
            }

            else{
                ByteArray(0).toRequestBody(null, 0, 0)
            }

            ),
    tag = tag,

    eventListener =  eventListener
)



fun Link.buildRequest(
    client: OkHttpClient,
    transformer: ResponseTransformer = defaultResponseTransformer(),
    requestBody: RequestBody = ByteArray(0).toRequestBody(null, 0, 0),
    tag: Any? = null,
    eventListener: EventListener? = null
): Request {
    verify()

    // Check that the specified address is valid
    val address = href.toHttpUrlOrNull()
    if (address != null) {
        // Add query parameters from the link to the request
        val finalAddress = address.newBuilder()?.apply {
            // Each Link query parameter is appended after any already in href, e.g. an href ending
            // in ?b=1 plus param c=2 gives ?b=1&c=2.
            this@buildRequest.queryParams.forEach { param ->
                addQueryParameter(param.key, param.value)
            }
        }
        // Build the request
        val okHttpRequest = finalAddress?.build()?.let { okhttp3.Request.Builder().url(it) }
            // Add the headers from the link spec to the request
            ?.headers(this@buildRequest.headers.toHeaders())
            // Add appropriate okhttp request method type
            ?.apply {
                // Uppercasing lets "post" match POST. GET and HEAD drop requestBody, and any other
                // method leaves the builder at its default, GET.
                when (this@buildRequest.method.uppercase()) {
                    "GET" -> get()
                    "POST" -> post(requestBody)
                    "DELETE" -> delete(requestBody)
                    "PUT" -> put(requestBody)
                    "PATCH" -> patch(requestBody)
                    "HEAD" -> head()
                    else -> Unit
                }
            }
        if (okHttpRequest != null) {
            // The Link's four timeout values are passed with TimeUnit.SECONDS, so they are read as
            // seconds.
            return Request(
                client,
                okHttpRequest,
                transformer,
                timeout,
                readTimeout,
                writeTimeout,
                connectTimeout,
                TimeUnit.SECONDS,
                tag,
                eventListener
            )
        }
    }
    // Reached only when href fails to parse or no request was built.
    throw RequestFailedException(cause = IllegalArgumentException("Unable to parse URL"))
}

/**
 * Derives a per-call client from b(): each timeout value above zero is applied with unit g(),
 * others keep the client's setting, and a non-null d() is added as the event listener.
 */
fun Request.toOkHttpCall(): Call {
    val builder = this.b()
        .newBuilder()
        .apply {
            if (f() > 0) {
                callTimeout(f(), g())
            }
            if (i() > 0) {
                writeTimeout(i(), g())
            }
            if (e() > 0) {
                readTimeout(e(), g())
            }
            if (c() > 0) {
                connectTimeout(c(), g())
            }
            d()?.let { eventListener(it) }
        }
    return builder.build().newCall(a().build())
}
