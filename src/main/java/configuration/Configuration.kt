package configuration

/**
 * The app's configuration as the server (or the bundled file) gives it: the environment it was
 * written for and the endpoint map, keyed by each endpoint's [endpoint.EndpointIdentifier.value].
 *
 * ```
 * {
 *   "environment": "prod",
 *   "endpoints": {
 *     "fetchArticle": { "href": "https://host/article/{id}" },
 *     "fastcastProfile": { "href": "https://host/fastcast", "metadata": { "profile": "news" } }
 *   }
 * }
 * ```
 * An endpoint may also be given as its bare URL string.
 */
data class Configuration(
    val environment: String?,
    val endpoints: Map<String, Endpoint>
) {
    companion object {
        /** Builds the configuration from the JSON object read by Moshi's map adapter. */
        fun from(json: Map<String, Any?>): Configuration {
            val endpoints = (json["endpoints"] as? Map<*, *>).orEmpty()
                .mapNotNull { (key, value) -> Endpoint.from(value)?.let { key.toString() to it } }
                .toMap()
            return Configuration(json["environment"]?.toString(), endpoints)
        }
    }
}

/**
 * One endpoint: [href] is a URL template whose {name} parts are filled in by
 * endpointresolution.resolveWith; [metadata] carries what the server says about it besides.
 */
data class Endpoint(
    val href: String,
    val metadata: Metadata = Metadata()
) {
    data class Metadata(val profile: Profile = Profile(""))

    data class Profile(val value: String)

    companion object {
        fun from(json: Any?): Endpoint? = when (json) {
            is String -> Endpoint(json)
            is Map<*, *> -> (json["href"] as? String)?.let { href ->
                val metadata = json["metadata"] as? Map<*, *>
                Endpoint(href, Metadata(Profile(metadata?.get("profile")?.toString().orEmpty())))
            }
            else -> null
        }
    }
}
