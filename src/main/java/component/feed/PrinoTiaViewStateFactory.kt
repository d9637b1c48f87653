package component.feed

import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory

/**
 * Folds the component feed's results into its view state: a loaded first page replaces what is
 * shown (its variants resolved, focused on the component asked for), a next page is appended, and
 * the feed's next-page link becomes its paging state. A failed first load shows the error, unless
 * content is shown, which stays with a toast; a failed page keeps its link for a retry.
 */
class PrinoTiaViewStateFactory(
    private val clock: () -> Long = System::currentTimeMillis,
) : ViewStateFactory {

    override fun reduce(currentViewState: ViewState, result: MviResult): ViewState =
        reduce(currentViewState as PrinoTiaViewState, result as PrinoTiaResult)

    fun reduce(state: PrinoTiaViewState, result: PrinoTiaResult): PrinoTiaViewState = when (result) {
        is PrinoTiaResult.Loading -> when {
            state.variant is PrinoTiaViewState.FeedState.Loaded && !result.reset -> state
            state.variant is PrinoTiaViewState.FeedState.Loading -> state
            else -> state.copy(variant = PrinoTiaViewState.FeedState.Loading(previous = state.variant))
        }
        is PrinoTiaResult.PageLoaded -> loaded(state, result)
        is PrinoTiaResult.LoadFailed -> when (val previous = (state.variant as? PrinoTiaViewState.FeedState.Loading)?.previous ?: state.variant) {
            is PrinoTiaViewState.FeedState.Loaded -> state.copy(variant = previous.copy(toast = ToastState.Error.LoadFailed))
            else -> state.copy(variant = PrinoTiaViewState.FeedState.Error(result.source))
        }
        is PrinoTiaResult.PagingStarted -> state.copy(feedConfiguration = state.feedConfiguration.copy(paging = PagingState.Loading))
        is PrinoTiaResult.PagingFailed -> state.copy(
            feedConfiguration = state.feedConfiguration.copy(paging = PagingState.HasNextPage(result.pageId))
        ).updateLoaded { it.copy(toast = ToastState.Error.OfflinePaging) }
        is PrinoTiaResult.ToastResult -> state.updateLoaded { it.copy(toast = result.toast) }
        is PrinoTiaResult.ToastDismissed -> state.updateLoaded { it.copy(toast = null) }
        is PrinoTiaResult.DownloadResult -> state.updateLoaded { it.copy(downloadDialogState = result.state) }
        is PrinoTiaResult.OptionMenu -> state.updateLoaded { it.copy(optionMenuState = result.type) }
        is PrinoTiaResult.OverflowMenu -> state.updateLoaded { it.copy(overflowMenuState = result.state) }
        is PrinoTiaResult.InformationDialog -> state.updateLoaded { it.copy(informationDialog = result.dialog) }
        is PrinoTiaResult.TopOverlay -> state.updateLoaded { loaded ->
            (loaded.feed as? Feed.LoadedFeed)?.let { loaded.copy(feed = it.copy(topOverlay = result.state)) } ?: loaded
        }
        // Actions, component updates and clicks change no state: the reducer makes their effects.
        else -> state
    }

    private fun loaded(state: PrinoTiaViewState, result: PrinoTiaResult.PageLoaded): PrinoTiaViewState {
        val components = resolveAll(result.page.components, emptyMap())
        val next = result.page.pageInfo?.next?.takeIf { it.isNotBlank() }
        val configuration = state.feedConfiguration.copy(
            url = result.url,
            paging = next?.let { PagingState.HasNextPage(it) } ?: PagingState.Idle,
        )
        val shown = state.variant as? PrinoTiaViewState.FeedState.Loaded
        val shownFeed = shown?.feed as? Feed.LoadedFeed
        val variant = if (result.append && shown != null && shownFeed != null) {
            shown.copy(feed = shownFeed.copy(components = shownFeed.components + components), lastUpdateTime = clock())
        } else {
            PrinoTiaViewState.FeedState.Loaded(
                title = null,
                leadComponent = null,
                feed = Feed.LoadedFeed(components),
                focusedComponent = result.focusedComponentId
                    ?.let { findComponentById(components, it) }
                    ?.let { FocusedComponent.Focused(it) }
                    ?: FocusedComponent.None,
                lastUpdateTime = clock(),
                toast = null,
                overflowMenuState = OverflowMenuState.None,
                downloadDialogState = DownloadDialogState.Hidden,
                newUpdatesNotificationState = FeedFooterState.None,
                activeComponentUpdates = emptySet(),
            )
        }
        return PrinoTiaViewState(configuration, variant)
    }

    private fun PrinoTiaViewState.updateLoaded(
        update: (PrinoTiaViewState.FeedState.Loaded) -> PrinoTiaViewState.FeedState.Loaded
    ): PrinoTiaViewState = when (val loaded = variant) {
        is PrinoTiaViewState.FeedState.Loaded -> copy(variant = update(loaded))
        else -> this
    }
}
