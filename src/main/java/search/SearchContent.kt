/*
 * Sealed set of content phases the reducer stores in SearchViewState.content; Loading carries its
 * loading type and Reinitialize wraps the prior phase.
 */
package search

sealed class SearchContent {
    object Empty2 : SearchContent()
    object Idle : SearchContent()
    data class Loading(val loadingType: LoadingType) : SearchContent()
    object Loaded : SearchContent()
    object Failed : SearchContent()
    object Refreshing : SearchContent()
    object Paging : SearchContent()
    data class Reinitialize(val previous: SearchContent) : SearchContent()
}
