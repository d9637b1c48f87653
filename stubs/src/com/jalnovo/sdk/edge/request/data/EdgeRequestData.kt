// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.edge.request.data

enum class HttpMethod { GET, POST, PUT, DELETE }

/** Headers sent with a request; a value may hold the placeholder {accessToken}. */
interface IHeaders {
    val all: Map<String, String>
    fun add(name: String, value: String)
}

/** Where and how a request goes: [url] (may hold {placeholders}), [method], [headers], timeout in seconds. */
data class Endpoint(
    val url: String,
    val method: HttpMethod,
    val headers: IHeaders,
    val timeoutSeconds: Int,
)

/** A query parameter; a null value is left out. */
data class QueryParam(val name: String, val value: String?)

/** The body of a request. */
sealed class RequestBody {
    abstract val contentType: String?
}

/** A text body; a null content sends no body. */
data class StringRequestBody(override val contentType: String?, val content: String?) : RequestBody()

/** A binary body. */
class BinaryRequestBody(override val contentType: String, val data: ByteArray) : RequestBody()
