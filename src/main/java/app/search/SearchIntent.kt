/*
 * Defines the closed set of messages the search screen sends to its actor: object cases are bare
 * signals, and data classes carry the query, scroll state, tapped action, filter or paging info.
 */
package app.search

import android.os.Parcelable
import app.cards2.ComponentAction
import app.mvi.MviIntent
import search.PagingInfo

/**
 * What the search screen asks of search.SearchActor.
 */
sealed class SearchIntent : MviIntent {
    object ClearSearch : SearchIntent()
    object ClearResults : SearchIntent()
    object Reset : SearchIntent()
    /**
     * SearchScreen sends this on every edit, with the field's full text.
     */
    data class QueryChanged(val query: String) : SearchIntent()
    data class SubmitQuery(val query: String) : SearchIntent()
    data class ScrollChanged(val scrollState: Parcelable?) : SearchIntent()
    data class CardClicked(val cardAction: ComponentAction) : SearchIntent()
    /** [searchTerm] is the filter's search address. */
    data class FilterSelected(val searchTerm: String, val filterSelected: Int) : SearchIntent()
    data class LoadNextPage(val pagingInfo: PagingInfo) : SearchIntent()
}
