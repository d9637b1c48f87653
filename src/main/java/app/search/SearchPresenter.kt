/*
 * Renders each SearchViewState onto the search screen's binding and turns user input into
 * SearchAction streams. handleViewState chooses a branch for each ScreenState and shows results,
 * paging, error or cleared views. actionStreams lists streams from filter tabs, scroll events,
 * adapter component actions, paging requests, query text changes and clear clicks. Each render
 * copies filters and searchState into fields, which the action mappers read later, so a filter tap
 * or next-page request uses the last rendered state. pagingLocked is shared: render methods set it
 * from canLoadMore and the loading status, and pagingLoadStream drops paging events while it is
 * true and sets it again once a page request goes out.
 */
package app.search

import analytics.SearchFilterClickedEvent
import analytics.SearchResultClickedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.R
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.SavedStateRegistry
import app.ui.binding2.RecyclerViewBindings
import cast.CastMiniControllerHelper
import app.cards2.CardType
import app.cards2.ComponentAction
import component.ComponentCatalog
import content.toIdentifiable
import courier.Courier
import databinding.ActivitySearchBinding
import app.core2.SectionSpacingDecoration
import extensions.gone
import extensions.submitItems
import extensions.visible
import filter.SearchFilter
import helper.SnackBarHelper
import helpers.StringHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import mapping.toPinwheelItems
import mvi.BaseMviView
import pinwheel.PinwheelPagedAdapter
import scroll.ScrollEvent
import searchlib.FilterTabEvent
import searchlib.TabClickListener
import searchlib.bindFilterTabs
import state.PagingState
import state.ScreenState
import state.SearchState
import search.SearchViewState
import app.toolbar.MviToolbar
import tracking.toTrackingValue
import searchlib.R as SearchR

class SearchPresenter(
    private val toolbarHelper: MviToolbar,
    private val componentCatalog: ComponentCatalog,
    private val itemSpacing: Int,
    private val searchViewOnQueryTextListener: SearchQueryTextListener,
    private val searchClearListener: SearchClearListener,
    private val pinwheelPagedAdapter: PinwheelPagedAdapter,
    private val tabClickListener: TabClickListener,
    private val snackBarHelper: SnackBarHelper,
    private val courier: Courier,
    savedStateRegistry: SavedStateRegistry,
    exceptionHandler: (Throwable) -> Unit,
    private val scrollStateRelay: Observable<ScrollEvent>,
    private val stringHelper: StringHelper,
    private val castMiniControllerHelper: CastMiniControllerHelper?
) : BaseMviView<SearchViewState, ActivitySearchBinding>(savedStateRegistry, "SEARCH-SAVED_STATE-KUDSCL0E8H", exceptionHandler) {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivitySearchBinding =
        ActivitySearchBinding::inflate
    override fun onViewReady() = initSearchView()

    override fun renderState(viewState: SearchViewState, savedInstanceState: Bundle?) =
        handleViewState(viewState, savedInstanceState)

    override fun actionStreams() = listOf(
        filterActionsStream(),
        scrollStateRelay.map {
            // Each scroll event becomes the layout manager's saved state at that moment, or null
            // if no layout manager is set; handleViewState restores this state after a NoOp
            // render.
            SearchAction.SaveScrollState(binding.searchRecyclerView.layoutManager?.onSaveInstanceState())
        },
        searchActionStream(),
        pagingLoadStream(),
        queryEventStream(),
        clearEventStream()
    )

    /**
     * Snapshot from the last render; toFilterAction indexes it by tab position, so tab order must
     * match this list.
     */
    private var filters = emptyList<SearchFilter>()
    /**
     * Read by the tracking event, nextPageQuery and toNextPageAction, all of which see the state
     * from the most recent render.
     */
    private var searchState: SearchState = SearchState.Initial()

    // Blocks further page requests while a page is loading or when no more pages can be loaded
    private var pagingLocked = true

    /**
     * A NoOp screen state is unwrapped to its previous state and rendered again. For example,
     * NoOp(previous = Paging) runs setupSearchView, rebinds tabs and content, shows the paging
     * views, then restores the saved scroll position.
     */
    fun handleViewState(state: SearchViewState, _bundle: Bundle?) {
        filters = state.filters
        searchState = state.searchState

        var screenState = state.screenState
        if (screenState is ScreenState.NoOp) {
            // When previous is Initial, the Initial branch below calls initSearch itself, so this
            // check keeps it from running twice.
            if (screenState.previous !is ScreenState.Initial) initSearch()
            // Swap out the no-op screen state for the last known constructive search state
            screenState = screenState.previous
        }
        when (screenState) {
            is ScreenState.Initial -> initSearch()
            is ScreenState.NoResults -> showNoResults(state.searchState.canLoadMore)
            is ScreenState.Paging -> {
                // Tests the original state, not the unwrapped one, so content and tabs are rebound
                // only when re-rendering after a NoOp; a fresh Paging state changes only the
                // loading views.
                if (state.screenState is ScreenState.NoOp) {
                    bindTabs(state)
                }
                showPagingState(screenState.pagingState, state.searchState.canLoadMore)
            }
            is ScreenState.Results -> bindTabs(state)
            is ScreenState.Error -> showErrorState(state.searchState.canLoadMore)
            is ScreenState.LoadError -> showLoadError(state.searchState.canLoadMore)
            is ScreenState.Cleared -> clearQuery(state.searchState.canLoadMore)
            is ScreenState.NoOp -> Unit
        }

        // Attempt to restore the scroll position after a no-op.
        if (state.screenState is ScreenState.NoOp && state.layoutManagerState != null) {
            // Runs after the branch above has handled the unwrapped state.
            binding.searchRecyclerView.layoutManager?.onRestoreInstanceState(state.layoutManagerState)
        }
    }

    fun bindTabs(state: SearchViewState) {
        // Results for an older query are dropped. If the state holds "cat" while the field already
        // reads "cats", nothing is submitted and the tabs are left as they are.
        val isOutdatedQuery = state.searchState is SearchState.Active &&
            (state.searchState as SearchState.Active).query != binding.searchView.query.toString()

        if (isOutdatedQuery) return

        submitResults(state.content, state.searchState.canLoadMore)
        binding.tabLayout.bindFilterTabs(
            state.filters,
            state.selectedFilterIndex,
            tabClickListener,
            stringHelper.getString(SearchR.string.accessibility_search_filter)
        )
    }

    private fun initSearchView() {
        setupRecyclerView()
        toolbarHelper.initialize()
        binding.searchView.requestFocus()
        dismissKeyboardOnScroll()
        setupClearButton()
        castMiniControllerHelper?.inflate(binding.castMiniControllerViewStub)
    }

    fun initSearch() {
        setupSearchView()
    }

    private fun setupRecyclerView() {
        binding.searchRecyclerView.apply {
            adapter = pinwheelPagedAdapter
            layoutManager = LinearLayoutManager(context)
            // itemSpacing is scaled by screen density and truncated; for example, 8 × 2.625 gives
            // 21 pixels.
            addItemDecoration(
                SectionSpacingDecoration(
                    (itemSpacing * resources.displayMetrics.density).toInt()
                )
            )
        }
    }

    /**
     * pagingLocked is updated inside the block passed to submitItems, together with hiding the
     * loading views, rather than right after the call.
     */
    fun submitResults(content: List<Any>, canLoadMore: Boolean) {
        pinwheelPagedAdapter.submitItems(
            content.toPinwheelItems(pinwheelPagedAdapter, componentCatalog)
        ) {
            hideLoadingViews()
            binding.searchRecyclerView.visible()
            pagingLocked = !canLoadMore
        }
    }

    fun showPagingState(state: PagingState, canLoadMore: Boolean) {
        binding.searchErrorView.gone()
        when (state) {
            is PagingState.Loading -> {
                binding.loadingLayout.visible()
                binding.searchRecyclerView.gone()
            }
            is PagingState.LoadingMore -> binding.searchPagingProgressBar.show()
            is PagingState.Done -> Unit
        }
        // Locked while a further page is loading or when no more pages exist. The first-page
        // Loading state leaves paging unlocked when canLoadMore is true. LoadingMore with
        // canLoadMore true locks it, and Done with canLoadMore true unlocks it.
        pagingLocked = state is PagingState.LoadingMore || !canLoadMore
    }

    fun showNoResults(canLoadMore: Boolean) {
        // An empty list clears the adapter and goes through submitResults, so the recycler view is
        // shown again and pagingLocked is set from canLoadMore.
        submitResults(emptyList(), canLoadMore)
        binding.tabLayout.gone()
        binding.loadingLayout.gone()
    }

    fun showErrorState(canLoadMore: Boolean) {
        // Sets pagingLocked to the inverse of canLoadMore.
        canLoadMore.not().also { pagingLocked = it }
        hideLoadingViews()
        binding.searchRecyclerView.gone()
        binding.searchErrorView.visible()
    }

    fun showLoadError(canLoadMore: Boolean) {
        hideLoadingViews()
        binding.searchRecyclerView.visible()
        // Unlike showErrorState, the loaded list stays visible and the error appears only as a
        // snackbar.
        snackBarHelper.showSnackbar(binding.searchRecyclerView, SearchR.string.load_error_message)
        canLoadMore.not().also { pagingLocked = it }
    }

    private fun hideLoadingViews() {
        binding.loadingLayout.gone()
        binding.searchPagingProgressBar.gone()
    }

    fun clearQuery(canLoadMore: Boolean) {
        // The listener stays attached here, unlike in emitCurrentQuery; false is setQuery's submit
        // flag.
        binding.searchView.setQuery("", false)
        showNoResults(canLoadMore)
    }

    fun setupSearchView() {
        binding.searchView.apply {
            // R here is androidx.appcompat.R, so search_src_text is looked up through that R
            // class, while the close button uses SearchR.
            TextViewCompat.setTextAppearance(
                findViewById<TextView>(R.id.search_src_text),
                SearchR.style.Prism_TextAppearance_T20
            )
            setOnQueryTextListener(searchViewOnQueryTextListener)
        }
        dismissKeyboardOnSubmit()
    }

    fun setupClearButton() {
        binding.searchView.findViewById<ImageView>(SearchR.id.search_close_btn)
            .setOnClickListener(searchClearListener)
    }

    /**
     * The subscription is registered with addDisposable, and its errors go to an empty handler.
     */
    fun dismissKeyboardOnScroll() {
        // Dismiss keyboard when scrolling
        RecyclerViewBindings.scrollStateChanges(binding.searchRecyclerView)
            .filter { it == RecyclerView.SCROLL_STATE_DRAGGING }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { binding.searchView.clearFocus() },
                ::ignoreScrollError
            ).also { addDisposable(it) }
    }

    fun emitCurrentQuery(searchQuery: String?): Observable<SearchAction> {
        // Null, empty or whitespace-only queries produce no action.
        if (searchQuery.isNullOrBlank()) return Observable.empty()

        binding.searchView.let { searchView ->
            // Disable the listener during the query update to avoid searching again
            searchView.setOnQueryTextListener(null)
            searchView.setQuery(searchQuery, false)
            searchView.clearFocus()
            searchView.setOnQueryTextListener(searchViewOnQueryTextListener)
        }
        return Observable.just(SearchAction.SearchSuggestion(searchQuery))
    }

    fun dismissKeyboardOnSubmit() {
        // Only submit events pass; each one clears focus from the search field on the main thread.
        searchViewOnQueryTextListener.queryTextEvents()
            .filter(::isQuerySubmitted)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::clearFocusOnSubmit,
                ::ignoreQueryError
            ).also { addDisposable(it) }
    }

    private fun ignoreScrollError(ignore: Throwable) {
        // Intentionally empty
    }

    private fun ignoreQueryError(ignore: Throwable) {
        // Intentionally empty
    }

    private fun clearFocusOnSubmit(ignore: QueryTextEvent) {
        binding.searchView.clearFocus()
    }

    fun searchActionStream(): Observable<SearchAction> {
        return pinwheelPagedAdapter.componentActions()
            .flatMap(::toActionStream)
    }

    private fun toActionStream(action: ComponentAction): ObservableSource<SearchAction> {
        // Suggestion cards skip click tracking and become a SearchSuggestion action, or no action
        // when their query is blank.
        if (action.componentData.component.cardType() == CardType.SEARCH_SUGGESTION) {
            return emitCurrentQuery(action.action.query)
        }
        // The 1-based position sent below comes from matching ids in the adapter's current items.
        // A match at index 2 reports 3, and no match (-1) reports 0.
        val position = pinwheelPagedAdapter.currentItems().indexOfFirst { item ->
            item.toIdentifiable()?.id == action.componentData.component.id
        }
        val component = action.componentData.component
        courier.send(
            SearchResultClickedEvent(
                searchState.query,
                component.id,
                component.cardType()?.type ?: "",
                searchState.filter.toTrackingValue(),
                position + 1,
                System.currentTimeMillis().toString()
            )
        )
        // The type argument widens the result to SearchAction so it fits the ObservableSource
        // return type.
        return Observable.just<SearchAction>(SearchAction.HandleComponentAction(action))
    }

    fun clearEventStream(): Observable<SearchAction> {
        return searchClearListener.clearEvents()
            .filter(::isClearEvent)
            .map(::toClearAction)
    }

    fun pagingLoadStream(): Observable<SearchAction> {
        // The lock is read when each paging event arrives. nextPageQuery emits nothing when there
        // is no next page, so the lock is then left unchanged. When a page is requested,
        // resetLoadFlag locks paging until a later render unlocks it from canLoadMore.
        return pinwheelPagedAdapter.pagingEvents()
            .filter { !pagingLocked }
            .concatMap(::nextPageQuery)
            .doOnNext(::resetLoadFlag)
            .map(::toNextPageAction)
    }

    private fun nextPageQuery(event: PinwheelPagedAdapter.PagingEvent): ObservableSource<String> {
        val nextPage = searchState.nextPage
        if (!nextPage.isNullOrBlank()) {
            return Observable.just(nextPage)
        }
        return Observable.empty()
    }

    /**
     * The query argument is not used; the only effect is locking paging.
     */
    private fun resetLoadFlag(query: String): Unit = run {
        pagingLocked = true
    }

    /**
     * The action carries a copy of the current searchState, not the emitted nextPage string.
     */
    private fun toNextPageAction(query: String): SearchAction =
        SearchAction.LoadNextPage(searchState.copyWith())

    private fun filterActionsStream(): Observable<SearchAction.SelectFilter> = tabClickListener.filterEvents()
        .map(::toFilterAction)

    fun queryEventStream(): Observable<SearchAction> {
        return searchViewOnQueryTextListener.queryTextEvents()
            .filter(::isQueryChanged)
            .map(::toSearchAction)
    }

    private fun toFilterAction(filterEvent: FilterTabEvent): SearchAction.SelectFilter =
        when (filterEvent) {
            is FilterTabEvent.Selected -> {
                // The tracking event is sent before the action is built, and both use the filter
                // at the tapped position.
                courier.send(SearchFilterClickedEvent(filters[filterEvent.position].title))
                SearchAction.SelectFilter(filters[filterEvent.position].id, filterEvent.position)
            }
        }

    /**
     * The cast depends on isQueryChanged filtering first; any other event type here would throw
     * ClassCastException.
     */
    private fun toSearchAction(queryEvent: QueryTextEvent): SearchAction =
        SearchAction.Search((queryEvent as QueryTextEvent.QueryChanged).query)

    private fun isQueryChanged(queryEvent: QueryTextEvent): Boolean {
        return queryEvent is QueryTextEvent.QueryChanged
    }

    private fun isQuerySubmitted(queryEvent: QueryTextEvent): Boolean {
        // Uses equality instead of a type check, unlike isQueryChanged.
        return queryEvent == QueryTextEvent.QuerySubmitted
    }

    private fun isClearEvent(clearEvent: SearchClearEvent): Boolean {
        return clearEvent is SearchClearEvent.Cleared
    }

    /**
     * Every Cleared event maps to the same Clear action.
     */
    private fun toClearAction(clearEvent: SearchClearEvent): SearchAction = SearchAction.Clear
}
