package network.query

/**
 * The query parameters that the app's API clients add to every request: [defaultPair] (the brand,
 * "brand" to its name) and, when the client is given any, the ids of the experiments it asks
 * about.
 */
class StandardQueryParameters(
    val defaultPair: Pair<String, String>,
    private val experimentIds: List<String> = emptyList()
) {
    /** The brand pair; null when the brand name is blank. */
    val brandPair: Pair<String, String>?
        get() = defaultPair.takeIf { it.second.isNotBlank() }

    fun parameters(): Pair<String, String> = defaultPair

    /** "experiment-ids" with the ids comma-separated; null when there are none. */
    fun experimentIdsParameter(): Pair<String, String>? =
        if (experimentIds.isEmpty()) null else "experiment-ids" to experimentIds.joinToString(",")
}
