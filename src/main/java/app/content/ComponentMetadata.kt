package app.content

/**
 * Where a page of a feed or of search results sits: the [previous] and [next] page links, the
 * [total] result count and the segment offsets (results up to this page, and up to its first and
 * last item).
 */
data class ComponentMetadata(
    val previous: String? = null,
    val next: String? = null,
    val total: Int? = null,
    val segmentOffset: Int? = null,
    val segmentOffsetFirst: Int? = null,
    val segmentOffsetLast: Int? = null,
) {
    val nextPage: String? get() = next

    val hasNextPage: Boolean get() = !next.isNullOrBlank()

    val hasPreviousPage: Boolean get() = !previous.isNullOrBlank()

    val totalCount: Int? get() = total
}
