package filterquery

/**
 * Turns the filters chosen in a feed into the query parameters of its next request.
 */
fun interface FilterQueryParameterTransformer {
    fun transform(filters: List<*>): List<QueryParameter>

    data class QueryParameter(val name: String, val value: String)
}
