package component.feed

/**
 * Where the feed's paging stands: nothing more to load, a page being loaded, or a next page at
 * [HasNextPage.nextPageUrl].
 */
sealed class PagingState {
    /** The address of the next page; null unless there is one. */
    open val nextPageUrl: String? get() = null

    data object Idle : PagingState()

    data object Loading : PagingState()

    data class HasNextPage(override val nextPageUrl: String) : PagingState() {
        /** The next page is asked for by its address. */
        fun nextPageId(): String = nextPageUrl
    }
}
