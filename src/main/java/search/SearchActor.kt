/*
 * Turns search intents into streams of MVI results. Intents that need no data map straight to a
 * single state. Content search, paging and filter selection call the repository: each emits a
 * loading state first, then the mapped reply, or on failure a fallback state after a NetworkEvent
 * and Dismissed go out through the courier. Replies are folded into SearchState results whose
 * paging info keeps a next page key only when the reply says another page exists.
 */
package search

import app.content.ComponentMetadata
import courier.Courier
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import logging.LogMapper
import app.mvi.Actor
import app.mvi.MviIntent
import app.mvi.MviResult
import app.telemetry.NetworkEvent
import search.SearchDataSource as SearchRepository
import search.SearchResponse2 as SearchResponse
import searchevent.ClearSearchEvent
import searchevent.Dismissed
import searchevent.SearchLogEvent
import app.search.SearchIntent

class SearchActor(
    private val limit: Int,
    private val repository: SearchRepository,
    private val courier: Courier
) : Actor {

    /**
     * Any intent that is not a SearchIntent fails this cast with a ClassCastException before a
     * stream is built.
     */
    override fun act(intent: MviIntent): Observable<MviResult> {
        return handleIntent(intent as SearchIntent)
    }

    /**
     * The when has no else branch, so each new SearchIntent case needs a branch here before the
     * code compiles.
     */
    private fun handleIntent(intent: SearchIntent): Observable<MviResult> = when (intent) {
        SearchIntent.ClearSearch -> clearSearch()
        SearchIntent.ClearResults -> Observable.just(SearchState.Cleared)
        is SearchIntent.QueryChanged -> onQueryChanged(intent.query, false)
        is SearchIntent.SubmitQuery -> onQueryChanged(intent.query, true)
        is SearchIntent.ScrollChanged -> Observable.just(SearchState.SaveScrollState(intent.scrollState))
        is SearchIntent.CardClicked -> Observable.just(SearchState.NavigateToContent(intent.cardAction))
        is SearchIntent.FilterSelected -> selectFilter(intent.searchTerm, intent.filterSelected)
        SearchIntent.Reset -> Observable.just(SearchState.Idle)
        is SearchIntent.LoadNextPage -> loadPage(intent.pagingInfo)
    }

    // Queries shorter than two characters only update the query, without searching
    private fun onQueryChanged(query: String, submitted: Boolean): Observable<MviResult> {
        return if (query.length >= 2) {
            searchContent(query, submitted)
        } else {
            Observable.just(SearchState.QueryChange(query))
        }
    }

    private fun searchContent(searchTerm: String, submitted: Boolean): Observable<MviResult> {
        // The log event goes out only for a successful reply, before mapping. Because compose
        // comes before startWith, ContentLoading is emitted first and sits outside the error
        // fallback. A failure then yields Error(0), whereas selectFilter passes its own filter
        // index.
        return repository.search(searchTerm, submitted)
            .doOnSuccess { logSearch(searchTerm, submitted, it) }
            .map { toLoadContent(searchTerm, it) }
            .toObservable()
            .compose(ErrorHandler(SearchState.Error(0)))
            .startWith(Observable.just(SearchState.Loading.ContentLoading))
    }

    private fun clearSearch(): Observable<MviResult> {
        // The event is sent when act runs, while the stream is being assembled, not on
        // subscription.
        courier.send(ClearSearchEvent())
        return Observable.just(SearchState.Reset)
    }

    private fun loadPage(pagingInfo: PagingInfo): Observable<MviResult> {
        // Trace with no next page key: fetchPage returns an empty stream, so neither map nor the
        // fallback runs, and the observer sees PageLoading and then completion. Failures emit
        // NoPages rather than Error.
        return fetchPage(pagingInfo)
            .map { toLoadPage(pagingInfo, it) }
            .compose(ErrorHandler(SearchState.NoPages))
            .startWith(Observable.just(SearchState.Loading.PageLoading))
    }

    private fun selectFilter(
        searchTerm: String,
        filterSelected: Int
    ): Observable<MviResult> {
        // The search term serves as the URL, both for the fetch and as the url in the resulting
        // paging info.
        return repository.getByUrl(searchTerm)
            .map {
                toFilterResult(
                    filterSelected = filterSelected,
                    searchTerm = searchTerm,
                    response = it
                )
            }
            .toObservable()
            .compose(ErrorHandler(SearchState.Error(filterSelected)))
            .startWith(Observable.just(SearchState.Loading.FilterLoading(filterSelected)))
    }

    /**
     * Keeps the request's variant and takes the auto-correct flag from the request. nextPageKey is
     * set only when metadata exists and hasNextPage is true, so hasNextPage false with nextPage
     * present still gives null.
     */
    private fun buildPagingInfo(
        request: PagingInfo,
        metadata: ComponentMetadata?
    ) = when (request) {
        is PagingInfo.Query -> {
            SearchState.PagingInfo.SearchByQuery(
                searchQuery = request.searchQuery,
                nextPageKey = if (metadata?.hasNextPage == true) metadata.nextPage else null,
                hasPrevious = metadata?.hasPreviousPage,
                resultCount = metadata?.totalCount,
                autoCorrectEnabled = request.autoCorrect
            )
        }

        is PagingInfo.Url -> {
            SearchState.PagingInfo.SearchByUrl(
                url = request.url,
                nextPageKey = if (metadata?.hasNextPage == true) metadata.nextPage else null,
                hasPrevious = metadata?.hasPreviousPage,
                resultCount = metadata?.totalCount,
                correctEnabled = request.autoCorrect
            )
        }
    }

    private fun fetchPage(request: PagingInfo): Observable<SearchResponse> {
        // A request without a next page completes without querying the repository.
        val searchTerm = request.nextPageKey ?: return Observable.empty()
        return when (request) {
            is PagingInfo.Query ->
                repository.searchWithPage(request.searchQuery, searchTerm, limit, request.autoCorrect)

            is PagingInfo.Url ->
                repository.getPageByUrl(request.url, searchTerm, limit, request.autoCorrect)
        }.toObservable()
    }

    // Reports a failed request and replaces the error with the given result
    private inner class ErrorHandler(
        private val errorResult: SearchState
    ) : ObservableTransformer<MviResult, MviResult> {
        /**
         * Each failure is reported and then replaced by errorResult, after which the stream
         * completes. Items already emitted stay as they are.
         */
        override fun apply(upstream: Observable<MviResult>): ObservableSource<MviResult> {
            return upstream
                .doOnError { handleError(it) }
                .onErrorResumeNext(Observable.just(errorResult))
        }

        private fun handleError(e: Throwable) {
            courier.send(NetworkEvent(e))
            courier.send(Dismissed)
        }
    }

    /**
     * A missing pageInfo gives paging info with no next key, no previous flag and no count.
     */
    private fun toLoadPage(request: PagingInfo, response: SearchResponse): SearchState {
        val metadata = response.pageInfo
        return SearchState.LoadPage(
            data = response.items,
            pagingInfo = buildPagingInfo(request, metadata)
        )
    }

    private fun logSearch(
        searchTerm: String,
        submitted: Boolean,
        response: SearchResponse
    ) {
        val metadata = response.pageInfo
        val logResultType = LogMapper.map(metadata?.totalCount)
        courier.send(
            SearchLogEvent(
                query = searchTerm,
                resultType = logResultType,
                searchId = System.currentTimeMillis().toString(),
                submitted = submitted
            )
        )
    }

    /**
     * Unlike buildPagingInfo, the auto-correct flag here comes from the response, and the paging
     * info is always the query variant.
     */
    private fun toLoadContent(
        searchTerm: String,
        response: SearchResponse
    ): SearchState.LoadContent {
        val metadata = response.pageInfo
        val items = response.items
        val filters = response.filters
        return SearchState.LoadContent(
            searchTerm,
            items,
            filters,
            SearchState.PagingInfo.SearchByQuery(
                searchQuery = searchTerm,
                nextPageKey = if (metadata?.hasNextPage == true) metadata.nextPage else null,
                hasPrevious = metadata?.hasPreviousPage,
                resultCount = metadata?.totalCount,
                autoCorrectEnabled = response.autoCorrect
            )
        )
    }

    /**
     * resultCount reads the same pageInfo as metadata, so it is null whenever metadata is.
     */
    private fun toFilterResult(
        filterSelected: Int,
        searchTerm: String,
        response: SearchResponse
    ): SearchState.LoadFilterResult {
        val metadata = response.pageInfo
        return SearchState.LoadFilterResult(
            data = response.items,
            filterSelected = filterSelected,
            pagingInfo = SearchState.PagingInfo.SearchByUrl(
                url = searchTerm,
                nextPageKey = if (metadata?.hasNextPage == true) metadata.nextPage else null,
                hasPrevious = metadata?.hasPreviousPage,
                resultCount = response.pageInfo?.totalCount,
                correctEnabled = response.autoCorrect
            )
        )
    }
}
