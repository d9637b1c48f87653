package content

/**
 * Paging of a feed response: the current [page] and its size, the totals, and the links of the
 * next and previous pages.
 */
data class Pagination(
    val page: Int?,
    val pageSize: Int?,
    val totalPages: Int?,
    val totalResults: Int?,
    val nextPage: String?,
    val previousPage: String?,
)
