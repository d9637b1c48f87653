package component.feed

import app.cards2.ComponentData
import app.content.DisplayOption2
import app.content.FilterOption
import app.content.FilterOption2
import app.content.ViewOptionSource
import app.layout.Section
import app.source.ComponentSource
import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory
import brivetia.ZalraTiaPersonalization
import card.contentReferenceOf
import cards.componentKey
import com.evtetec.api.unison.entity.layout.DisplayOption

/**
 * Folds the component feed's results into its view state: a loaded first page replaces what is
 * shown (its variants resolved, focused on the component asked for), a next page is appended less
 * the components already shown, and the feed's next-page link becomes its paging state. The
 * section's action bar gives the feed's filters, sort, view and display options, and the filters
 * asked for with a page stay chosen. A failed first load shows the error, unless content is shown,
 * which stays with a toast; a failed page keeps its link for a retry. A follow or bookmark done
 * changes the state of each component of that content, and a live update the component it updates.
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
        is PrinoTiaResult.Personalized -> state.updateLoaded { loaded ->
            (loaded.feed as? Feed.LoadedFeed)?.let { feed ->
                loaded.copy(feed = feed.copy(components = feed.components.map { it.personalized(result) }))
            } ?: loaded
        }
        is PrinoTiaResult.ComponentResult -> state.updateLoaded { updated(it, result.component as ComponentData) }
        // Actions and clicks change no state: the reducer makes their effects.
        else -> state
    }

    private fun loaded(state: PrinoTiaViewState, result: PrinoTiaResult.PageLoaded): PrinoTiaViewState {
        val components = resolveAll(result.page.components, emptyMap())
        val next = result.page.pageInfo?.next?.takeIf { it.isNotBlank() }
        val configuration = (result.actionBar?.let { state.feedConfiguration.withActionBar(it) } ?: state.feedConfiguration).let { current ->
            current.copy(
                url = result.url,
                paging = next?.let { PagingState.HasNextPage(it) } ?: PagingState.Idle,
                filters = result.filters?.let { chosen -> current.filters.map { it.chosenFrom(chosen) } } ?: current.filters,
            )
        }
        val shown = state.variant as? PrinoTiaViewState.FeedState.Loaded
        val shownFeed = shown?.feed as? Feed.LoadedFeed
        val variant = if (result.append && shown != null && shownFeed != null) {
            // A page may repeat a component already shown: it is shown once, where it first came.
            val shownKeys = shownFeed.components.map { it.componentKey() }.toSet()
            val added = components.filter { it.componentKey() !in shownKeys }.distinctBy { it.componentKey() }
            shown.copy(feed = shownFeed.copy(components = shownFeed.components + added), lastUpdateTime = clock())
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

    /**
     * A live update: the component it updates (the one shown under its key, or following the same
     * live updates, as a component whose id comes from its content does) becomes [update]; a
     * component that isn't shown yet is offered by the new-updates pill, whose refresh shows it above
     * what is shown (with the others that came before it).
     */
    private fun updated(loaded: PrinoTiaViewState.FeedState.Loaded, update: ComponentData): PrinoTiaViewState.FeedState.Loaded {
        val feed = loaded.feed as? Feed.LoadedFeed ?: return loaded
        fun ComponentData.isUpdated() =
            componentKey() == update.componentKey() || (update.block.updates != null && block.updates == update.block.updates)
        val pending = ((loaded.newUpdatesNotificationState as? FeedFooterState.NewUpdatesAvailable)?.updates as? ComponentSource.Components)
            ?.components?.filterIsInstance<ComponentData>()
        if (feed.components.none { it.isUpdated() }) {
            val shown = (pending ?: feed.components).filterNot { it.isUpdated() }
            return loaded.copy(newUpdatesNotificationState = FeedFooterState.NewUpdatesAvailable(ComponentSource.Components(listOf(update) + shown)))
        }
        fun List<ComponentData>.updated() = map { if (it.isUpdated()) update else it }
        return loaded.copy(
            feed = feed.copy(components = feed.components.updated()),
            lastUpdateTime = clock(),
            newUpdatesNotificationState = pending?.let { FeedFooterState.NewUpdatesAvailable(ComponentSource.Components(it.updated())) }
                ?: loaded.newUpdatesNotificationState,
        )
    }

    /** The menus that the section's action bar offers, each from its item. */
    private fun PrinoTiaConfiguration.withActionBar(actionBar: Section.ActionBar2): PrinoTiaConfiguration {
        val items = actionBar.items
        return copy(
            filters = items.filterIsInstance<Section.ActionBar2.Item.FilterItem>().flatMap { item -> item.filters.map { it.toFilterOption() } },
            sortOptions = items.filterIsInstance<Section.ActionBar2.Item.SortItem>().flatMap { it.sort.options },
            viewOptions = items.filterIsInstance<Section.ActionBar2.Item.ViewOptionItem>().flatMap { item -> item.options.flatMap { it.toViewOptions() } },
            displayOption = items.filterIsInstance<Section.ActionBar2.Item.DisplayOptionItem>().firstOrNull()?.displayOption?.toDisplayOption(),
        )
    }

    private fun FilterOption.toFilterOption(): FilterOption2 = when (this) {
        is FilterOption.GroupOption -> FilterOption2.GroupOption(title, options.map { it.toFilterOption() })
        is FilterOption.CheckBoxOption -> FilterOption2.CheckBoxOption(this)
        is FilterOption.YearRangeOption -> FilterOption2.YearRangeOption(this)
        is FilterOption.DateRangeOption -> FilterOption2.DateRangeOption(this)
    }

    /** A check box is chosen when [chosen] holds it; a group's options likewise. */
    private fun FilterOption2.chosenFrom(chosen: List<FilterOption2>): FilterOption2 = when (this) {
        is FilterOption2.CheckBoxOption -> copy(selected = chosen.any { it is FilterOption2.CheckBoxOption && it.data == data })
        is FilterOption2.GroupOption -> copy(options = options.map { it.chosenFrom(chosen) })
        else -> this
    }

    /** An option set's verticals, each a view option. */
    private fun ViewOptionSource.toViewOptions(): List<ViewOptionSource.ViewOption> = when (this) {
        is ViewOptionSource.Group -> mappings.flatMap { it.toViewOptions() }
        is ViewOptionSource.VerticalItem -> listOf(ViewOptionSource.ViewOption(id, entityType))
        is ViewOptionSource.ViewOption -> listOf(this)
    }

    private fun DisplayOption2.toDisplayOption(): DisplayOption = DisplayOption(
        type.name.lowercase(),
        options.map { DisplayOption.Option(it.type.name.lowercase(), it.title, it.icon) },
    )

    /** [component] with the state that [result] names, when it stands for that content. */
    private fun ComponentData.personalized(result: PrinoTiaResult.Personalized): ComponentData =
        if (contentReferenceOf(this) == result.key.reference) {
            ZalraTiaPersonalization.withPersonalization(this, mapOf(result.key.personalizationKey to result.state))
        } else {
            this
        }

    private fun PrinoTiaViewState.updateLoaded(
        update: (PrinoTiaViewState.FeedState.Loaded) -> PrinoTiaViewState.FeedState.Loaded
    ): PrinoTiaViewState = when (val loaded = variant) {
        is PrinoTiaViewState.FeedState.Loaded -> copy(variant = update(loaded))
        else -> this
    }
}
