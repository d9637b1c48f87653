package search

/**
 * Where the shown search results' paging stands: the query, the next page's key ([hasNextPage] when
 * there is one), whether there is a previous page, the result count and the auto-correct setting;
 * for a search by query ([Query]) or for the search at a url ([Url]: a filter's results).
 */
sealed class PagingInfo {
    abstract val searchQuery: String
    abstract val nextPageKey: String?
    abstract val resultCount: Int?
    abstract val hasNextPage: Boolean
    abstract val hasPrevious: Boolean
    abstract val autoCorrect: Boolean?

    /** The same kind of paging with the given fields changed. */
    fun copy(
        searchQuery: String = this.searchQuery,
        nextPageKey: String? = this.nextPageKey,
        resultCount: Int? = this.resultCount,
        hasNextPage: Boolean = this.hasNextPage,
        hasPrevious: Boolean = this.hasPrevious,
        autoCorrect: Boolean? = this.autoCorrect,
    ): PagingInfo = when (this) {
        is Query -> Query(searchQuery, nextPageKey, resultCount, hasNextPage, hasPrevious, autoCorrect)
        is Url -> Url(url, searchQuery, nextPageKey, resultCount, hasNextPage, hasPrevious, autoCorrect)
    }

    private fun fields() = listOf((this as? Url)?.url, searchQuery, nextPageKey, resultCount, hasNextPage, hasPrevious, autoCorrect)

    override fun equals(other: Any?) = other is PagingInfo && other.javaClass == javaClass && other.fields() == fields()

    override fun hashCode() = fields().hashCode()

    override fun toString() = "${javaClass.simpleName}${fields()}"

    class Query(
        override val searchQuery: String = "",
        override val nextPageKey: String? = null,
        override val resultCount: Int? = null,
        override val hasNextPage: Boolean = false,
        override val hasPrevious: Boolean = false,
        override val autoCorrect: Boolean? = null,
    ) : PagingInfo()

    class Url(
        val url: String,
        override val searchQuery: String = "",
        override val nextPageKey: String? = null,
        override val resultCount: Int? = null,
        override val hasNextPage: Boolean = false,
        override val hasPrevious: Boolean = false,
        override val autoCorrect: Boolean? = null,
    ) : PagingInfo()
}
