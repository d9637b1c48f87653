package params

import android.net.Uri

/**
 * The extra parameters of a media item, carried in an intent as one query string
 * ("key=value&..."; keys and values URL-encoded).
 */
object MediaParams {

    fun encode(params: Map<*, *>): String =
        Uri.Builder().apply {
            params.forEach { (key, value) -> appendQueryParameter(key.toString(), value?.toString()) }
        }.build().encodedQuery.orEmpty()

    /** The parameters of a query string that [encode] wrote. */
    fun decode(query: String?): Map<String, String> {
        if (query.isNullOrEmpty()) return emptyMap()
        val uri = Uri.parse("?$query")
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}
