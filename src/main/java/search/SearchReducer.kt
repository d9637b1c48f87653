/*
 * Turns each SearchState result into a new SearchViewState by copying the current one, never
 * mutating it. The untyped reduce casts to the search types and dispatches through one when, where
 * each branch picks a helper that rewrites some mix of card map, paging info, content phase,
 * filters and filter selection. Paging metadata from results goes through toPagingInfo or an
 * inline copy, and hasNextPage is always derived from whether a next-page key is non-null.
 */
package search

/**
 * Creates view states based on states.
 */
class SearchReducer : app.mvi.ViewStateFactory {

    /**
     * The casts throw ClassCastException if the framework passes a view state or result of another
     * type.
     */
    override fun reduce(currentViewState: app.mvi.ViewState, result: app.mvi.MviResult): app.mvi.ViewState =
        reduce(currentViewState as SearchViewState, result as SearchState)

    fun reduce(currentViewState: SearchViewState, result: SearchState): SearchViewState {
        // With no else branch this when expression must cover every SearchState case, so a new
        // case fails to compile until it gets a branch here.
        return when(result){
            is SearchState.LoadContent -> appendResults(result, currentViewState)
            is SearchState.LoadFilterResult -> replaceResults(result, currentViewState)
            is SearchState.Loading -> applySelection(currentViewState,result)
            is SearchState.Error -> applyPaging(currentViewState, result)
            is SearchState.QueryChange -> setPage(currentViewState, result)
            is SearchState.NavigateToContent -> currentViewState
            is SearchState.LoadPage -> applyFilters(result, currentViewState)
            is SearchState.SaveScrollState -> updateScroll(currentViewState, result)
            is SearchState.Empty2 -> currentViewState
            // Reset only switches content to Idle and keeps cards, filters and paging intact.
            SearchState.Reset -> currentViewState.copy(content = SearchContent.Idle)
            // Unlike Reset, Idle clears cards, filters and the query through reset.
            SearchState.Idle -> reset(currentViewState)
            // Cleared keeps all data and records the current phase inside Reinitialize.
            SearchState.Cleared -> reinitialize(currentViewState)
            // NoPages goes to the Refreshing phase.
            SearchState.NoPages -> startLoading(currentViewState)
        }
    }

    /**
     * Any non-null string counts, including an empty one, so an empty next-page key still reports
     * a next page.
     */
    fun String?.hasValue() = this != null

    /**
     * A null flag counts as false.
     */
    fun Boolean?.isTrue() = this == true

    /**
     * Clears cards, filters, query and autoCorrect and sets Empty2; scrollState, filterSelected
     * and the other paging fields keep their values.
     */
    fun reset(currentViewState: SearchViewState)
    = currentViewState.copy(cardMap = mapOf(),
                            pagingInfo = currentViewState.pagingInfo.copy(
                                    searchQuery = "",
                                    autoCorrect = null),
                            content = SearchContent.Empty2,
                            filters = listOf())

    /**
     * Replaces rather than extends cardMap: cards are keyed by component id and a later card with
     * the same id overwrites an earlier one, so ids a, b, a give two entries. Filters come from
     * the result and the selection goes back to the first filter.
     */
    fun appendResults(data: SearchState.LoadContent,
                            currentViewState: SearchViewState)
    = currentViewState.copy(
            cardMap = data.data.associate { it.component.id to it },
            pagingInfo = toPagingInfo(data.pagingInfo, currentViewState.pagingInfo),
            content = SearchContent.Loaded,
            filters = data.filters,
            filterSelected = 0
    )

    /**
     * Like appendResults, but the existing filter list is kept and the selection comes from the
     * result.
     */
    fun replaceResults(data: SearchState.LoadFilterResult, currentState: SearchViewState) = currentState.copy(
            cardMap = data.data.associate { it.component.id to it },
            pagingInfo = toPagingInfo(data.pagingInfo, currentState.pagingInfo),
            content = SearchContent.Loaded,
            filterSelected = data.filterSelected
    )

    /**
     * Merges a further page into the existing cards, so a current map of a and b plus a page of b
     * and c yields a, the new b, and c. Paging keeps its type, query and result count and updates
     * only the next-page key, flags and autoCorrect.
     */
    fun applyFilters(data: SearchState.LoadPage,
                             nextViewState: SearchViewState)
    = nextViewState.copy(
            cardMap =  nextViewState.cardMap + data.data.asSequence().map { it.component.id to it }.toMap(),
            pagingInfo = nextViewState.pagingInfo.copy(nextPageKey = data.pagingInfo.getNextPage(),
                                                       hasNextPage = data.pagingInfo.getNextPage().hasValue(),
                                                       hasPrevious = data.pagingInfo.getHasPreviousPage().isTrue(),
                                                       autoCorrect = data.pagingInfo.getAutoCorrect()),
            content = SearchContent.Loaded)

    /**
     * On Error, hasNextPage becomes true only if cards are already shown, the phase becomes Paging
     * and the selection comes from the result.
     */
    fun applyPaging(currentViewState: SearchViewState,
                            result: SearchState.Error): SearchViewState {

        return currentViewState.copy(
                pagingInfo = currentViewState.pagingInfo.copy(hasNextPage = currentViewState.cardMap.isNotEmpty()),
                content = SearchContent.Paging,
                filterSelected = result.filterSelected
        )
    }


    fun applySelection(currentViewState: SearchViewState,
nextViewState: SearchState.Loading): SearchViewState {
        val content = SearchContent.Loading(loadingType = toLoadingType(nextViewState))

        // No next page is reported while any load is in flight.
        val pagingInfo = currentViewState.pagingInfo.copy(hasNextPage = false)
        // only filter loading may carry a new filter selection
        val filterSelected = if (nextViewState is SearchState.Loading.FilterLoading){
            // A null selection on filter loading keeps the current one.
            nextViewState.filterSelected ?: currentViewState.filterSelected
        }else{
            currentViewState.filterSelected
        }

        return  currentViewState.copy(pagingInfo= pagingInfo,
                content =  content,
                filterSelected = filterSelected)
    }

    /**
     * Same hasNextPage rule as applyPaging, but the phase becomes Refreshing.
     */
    fun startLoading(currentViewState: SearchViewState)
    = currentViewState.copy(pagingInfo = currentViewState.pagingInfo.copy(
            hasNextPage = currentViewState.cardMap.isNotEmpty()),
            content = SearchContent.Refreshing)

    /**
     * A new query drops all cards and filters, stores the query, turns paging off and sets the
     * Failed phase; scroll state and filter selection stay.
     */
    fun setPage(currentViewState: SearchViewState, nextViewState: SearchState.QueryChange): SearchViewState {

        val pagingInfo = currentViewState.pagingInfo.copy(
                hasNextPage = false,
                searchQuery = nextViewState.query)

        return currentViewState.copy(
                pagingInfo = pagingInfo,
                content = SearchContent.Failed,
                cardMap = mapOf(),
                filters = listOf())
    }

    /**
     * Unwraps an existing Reinitialize so wrappers never nest: Loaded becomes
     * Reinitialize(Loaded), and a second Cleared leaves Reinitialize(Loaded) rather than wrapping
     * it again.
     */
    fun reinitialize(currentViewState: SearchViewState): SearchViewState {

        val lastContent = when (currentViewState.content) {
            is SearchContent.Reinitialize -> currentViewState.content.previous
            else -> currentViewState.content
        }

        return currentViewState.copy(content = SearchContent.Reinitialize(lastContent))
    }

    fun updateScroll(currentViewState: SearchViewState, result: SearchState.SaveScrollState)
            = currentViewState.copy(scrollState = result.scrollState)

    /**
     * Maps each loading kind one to one onto its LoadingType.
     */
    fun toLoadingType(nextViewState: SearchState.Loading): LoadingType {
        return when (nextViewState) {
            is SearchState.Loading.ContentLoading -> LoadingType.Content
            is SearchState.Loading.FilterLoading -> LoadingType.Filter
            is SearchState.Loading.PageLoading -> LoadingType.Page
        }
    }

    /**
     * A query result supplies its own query, while a URL result keeps the previous query because
     * it carries only a URL. A next key of p2 yields hasNextPage true and a null key yields false.
     */
    fun toPagingInfo(pagingInfo: SearchState.PagingInfo,
                             prevPaging: PagingInfo): PagingInfo {
        return when (pagingInfo){
            is SearchState.PagingInfo.SearchByQuery -> PagingInfo.Query(
                searchQuery = pagingInfo.searchQuery,
                nextPageKey = pagingInfo.getNextPage(),
                resultCount = pagingInfo.getResultCount(),
                hasNextPage = pagingInfo.getNextPage().hasValue(),
                hasPrevious = pagingInfo.getHasPreviousPage().isTrue(),
                autoCorrect = pagingInfo.getAutoCorrect())
            is SearchState.PagingInfo.SearchByUrl -> PagingInfo.Url(
                url = pagingInfo.url,
                searchQuery = prevPaging.searchQuery,
                nextPageKey = pagingInfo.getNextPage(),
                resultCount = pagingInfo.getResultCount(),
                hasNextPage = pagingInfo.getNextPage().hasValue(),
                hasPrevious = pagingInfo.getHasPreviousPage().isTrue(),
                autoCorrect = pagingInfo.getAutoCorrect())
        }
    }
}
