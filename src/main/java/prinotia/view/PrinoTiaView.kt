/*
 * Renders a paged feed screen from PrinoTiaViewState with Jetpack Compose and turns user input
 * into PrinoTiaAction values passed to dispatch. renderView picks the loading, error or loaded
 * layout from the state variant. The loaded layout adds the header, the list, toasts, the top
 * overlay, the new-updates pill, the information dialog and fragment-based option menus. Every
 * rendered state is stored in viewState, and click handlers and menu subscriptions read that field
 * when they fire, so they act on the newest state rather than the one captured when they were
 * built. Component actions, lifecycle events and top-overlay commands arrive as Rx streams from
 * observables and are mapped to actions, and click, filter, display-option and scroll analytics
 * are sent through courier along the way.
 */
package prinotia.view

import actions.ComponentActionSink
import activityhelper.ActivityHelper
import analytics.ComponentClickEvent
import componentclick.ComponentLocation as ComponentImpression
import analytics.DisplayOptionSelectedEvent
import analytics.FeedLoadedEvent
import analytics.FilterAppliedEvent
import app.feed.ScrollProgressEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import buttons.ButtonColorSet
import buttons.ButtonStyle
import buttons.StateColor
import buttons.withOverrides
import component.feed.PrinoTiaViewState
import component.feed.Feed
import component.feed.PrinoTiaConfiguration as FeedConfiguration
import component.feed.findChildById
import component.feed.loadedFeedOrNull
import component.feed.FeedFooterState
import component.feed.FocusedComponent
import component.feed.OptionMenuType
import component.feed.OverflowMenuState
import component.feed.PagingState
import component.feed.ToastState
import component.feed.TopOverlayState
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.cards2.ComponentDataUtils
import app.cards2.ContentBlock
import courier.Courier
import design.ButtonContent
import design.ButtonText
import design.StyledButton
import ui.StyledText
import components.Toast
import components.ToastAction
import design.defaultButtonStyle
import app.theme2.ColorScheme
import app.theme2.AvatarSpec as DialogStyle
import designtheme.AppTheme
import displayoptions.DisplayOptionDetail
import visibility.ViewEventHandler
import app.feed2.PrinoTiaAction
import app.feed2.PrinoTiaConfiguration as ComponentFeedConfiguration
import feed.CustomActionHandler
import app.feed2.createPageRequest as toRequestParameters
import feedactions.toRetryAction
import app.feed.component.ComponentState
import app.feed.component.PrinoTiaInformationDialog
import app.feed.component.PageRequestParameters
import prinotia.PrinoTiaOverflowDialog
import prinotia.PrinoTiaOverflowDialogFactory
import feedui.R
import filterselection.selectedFilters
import filtermenu.FilterMenuFragment
import filters.FilterResult
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.rx2.asFlow
import lists.HeaderRenderer
import cards.lists.ScaffoldRenderer as ListFactory
import cards.lists.ListScroller
import cards.compose.ui.LoadingView
import navigation.FeedScreenFactory as FilterMenuFactory
import navigation.MenuArgs
import navigation.FragmentRouter as SortMenuFactory
import navigation.ViewMenuRouter as ViewMenuFactory
import overflowmenu.OverflowMenuItem
import overflowmenu.OverflowMenuSheet
import overlay.TopOverlayCommand
import personalization.PersonalizationType
import caption2.BadgeConfiguration as NewUpdatesButton
import presenter.BasePresenter
import prism.PrismContentConfiguration
import relay.TopOverlayEvents
import app.ui.common.ComposableSlot as ComponentRenderer
import io.reactivex.disposables.Disposables
import sortmenu.SortMenuFragment
import helpers.StringHelper
import prinotia.view.practical.PrinoTiaStyleProvider
import prinotia.view.practical.EmptyContentState
import prinotia.view.practical.EmptyFilterState
import prinotia.view.practical.InformationDialog
import prinotia.view.practical.RootStyle
import theme.LocalContentWidth
import theme.LocalHorizontalPadding
import theme.LocalScreenWidth
import theme.PersonalizationToastProvider
import theme.fullBleed
import theme.pxToDp
import uicomponents.PillButton
import render.RenderButton
import render.renderIcon as RenderIcon
import render.renderText as RenderText
import render.RenderViewContainer
import uriutils.parseUri
import lookup.ComponentLookup.castOrNull
import viewmenu.ViewMenuFragment

/**
 * Presenter for the feed screen: the base class takes the action streams from observables, and
 * Compose calls renderView with each new state. Most constructor arguments are render
 * collaborators or factories for the option-menu fragments. scrollProgressInitial seeds the scroll
 * tracker, and defaultViewState is the placeholder state compared against in
 * resumeFeedItemsUpdates.
 */
class PrinoTiaView(
    private val customTheme: @Composable (@Composable () -> Unit) -> Unit,
    internal val configuration: ComponentFeedConfiguration,
    private val feedStateStyleProvider: PrinoTiaStyleProvider,
    private val listFactory: ListFactory,
    private val prismContentConfiguration: PrismContentConfiguration,
    private val componentToComposeRender: ComponentRenderer,
    private val componentToComposeRenderSticky: ComponentRenderer,
    private val componentActionSink: ComponentActionSink,
    private val customComponentActionHandler: CustomActionHandler,
    private val errorView: ErrorView,
    internal val courier: Courier,
    private val stringHelper: StringHelper,
    private val personalizationMessageFunction: (PersonalizationType, String?) -> String,
    viewEventHandler: ViewEventHandler?,
    private val headerRenderer: HeaderRenderer?,
    private val fragmentManager: FragmentManager,
    private val filterMenuFragmentFactory: FilterMenuFactory,
    private val sortMenuFragmentFactory: SortMenuFactory,
    private val viewMenuFragmentFactory: ViewMenuFactory,
    private val lifecycle: Lifecycle,
    private val loadingView: LoadingView,
    private val overflowMenuTitle: (ComponentData) -> String?,
    private val topOverlayContainerRelay: TopOverlayEvents,
    private val activityHelper: ActivityHelper,
    scrollProgressInitial: Int,
    private val defaultViewState: PrinoTiaViewState,
    private val scrollToTopEvents: Observable<Int>,
    private val textStyleHolder: PersonalizationToastProvider?,
    private val onComponentClick: (ComponentImpression?) -> Unit,
    exceptionHandler: (Throwable) -> Unit,
) : BasePresenter<PrinoTiaViewState, PrinoTiaAction>(exceptionHandler) {

    // Assigned by initFeedScrollProgress on each composition of a non-empty feed. onScrollProgress
    // reads it, so that callback must not fire before the list has composed once, or the lateinit
    // access throws. It holds the highest milestone already reported.
    private lateinit var feedScrollProgress: MutableState<AtomicInteger>

    // Receives ::dispatch and the lifecycle. renderFeedListItem calls emitEvent on it after every
    // composition of a list item.
    private val feedScroller: ImpressionTracker = ImpressionTracker(scrollProgressInitial, ::dispatch, lifecycle)

    // Holds the last state passed to renderView. Lambdas built during composition (retry, reset
    // filters, pill clicks, menu results) read this field when invoked, not the parameter they
    // closed over.
    private var viewState: PrinoTiaViewState = defaultViewState

    // Compared by reference in renderOverflowMenu, so the sheet is composed only in the pass where
    // a new menu state object arrives.
    private var overflowMenuState: OverflowMenuState = OverflowMenuState.None

    // Persists only the integer inside the AtomicInteger, so the reported scroll milestone
    // survives saved-state restoration and a new AtomicInteger is rebuilt from it.
    private val scrollProgressSaver = Saver<AtomicInteger, Int>(
        save = { it.get() },
        restore = { AtomicInteger(it) }
    )

    // Stays at Long.MAX_VALUE until renderLoaded copies the loaded state's timestamp into it.
    private var lastUpdateTime: Long = Long.MAX_VALUE

    // Supplies three action streams to the base presenter: mapped component actions, lifecycle
    // changes and top-overlay commands.
    override fun observables(): List<Observable<*>> {
        return listOf(componentActions(), lifecycleEvents(), topOverlayEvents())
    }

    @Composable
    override fun Theme(content: @Composable () -> Unit) {
        // A MaxWidth configuration yields its width in dp. NoOverrides yields Dp.Unspecified for
        // LocalHorizontalPadding.
        val maxWidth = if (configuration.contentWidth is ComponentFeedConfiguration.ContentWidth.MaxWidth) {
            (configuration.contentWidth as ComponentFeedConfiguration.ContentWidth.MaxWidth).maxWidth.dp
        } else {
            Dp.Unspecified
        }
        // forceDarkTheme is handed to AppTheme, so the app-level theme is applied outside the
        // composition locals and the caller's customTheme.
        AppTheme(configuration.forceDarkTheme) {
            CompositionLocalProvider(
                LocalContentWidth provides configuration.contentWidth.insetWidthPadding(),
                LocalHorizontalPadding provides maxWidth
            ) {
                // customTheme is the innermost wrapper, so it runs with AppTheme and both width
                // locals already provided and can read or override them.
                customTheme {
                    content()
                }
            }
        }
    }

    @Composable
    private fun ComponentFeedConfiguration.ContentWidth.insetWidthPadding(): Dp = when (this) {
        // The inset is half of the space left beside a centered column of maxWidth. For example, a
        // 600dp screen with maxWidth 480 gives (600 - 480) / 2 = 60dp on each side.
        ComponentFeedConfiguration.ContentWidth.NoOverrides -> 0.dp
        is ComponentFeedConfiguration.ContentWidth.MaxWidth ->
            (pxToDp(LocalScreenWidth.current) - maxWidth.dp) / 2
    }

    @Composable
    override fun renderView(viewState: PrinoTiaViewState) {
        // The field is updated before anything renders, so callbacks created in this pass already
        // see the new state.
        this.viewState = viewState
        val feedConfiguration = viewState.feedConfiguration
        // The style is derived from the feed configuration on each render, so a configuration
        // change can restyle every branch below.
        val style = feedStateStyleProvider.provideStyle(feedConfiguration)
        when (viewState.variant) {
            is PrinoTiaViewState.FeedState.Loading -> renderLoading(feedConfiguration, style)
            is PrinoTiaViewState.FeedState.Error -> renderError(style)
            is PrinoTiaViewState.FeedState.Loaded -> renderLoaded(viewState, style)
        }

        // Called for every variant, including Loading and Error.
        resumeFeedItemsUpdates(viewState)
    }

    @Composable
    private fun resumeFeedItemsUpdates(viewState: PrinoTiaViewState) {
        // The key is the boolean, not the state. The effect therefore restarts only when the state
        // moves between the default instance and any other instance, and not on each new
        // non-default state. The comparison is by reference, so an equal copy of the default still
        // counts as different.
        LaunchedEffect(viewState !== defaultViewState) {
            if (viewState !== defaultViewState) {
                dispatch(PrinoTiaAction.Resume)
            }
        }
    }

    @Composable
    private fun renderLoading(configuration: FeedConfiguration, style: RootStyle) {
        RenderViewContainer(style.rootConfiguration) {
            Column {
                // The header is shown during loading too, with dispatch and the sink's onAction as
                // its callbacks.
                FeedHeader(configuration, style.actionBar, ::dispatch, componentActionSink.onAction)
                val focusRequester = remember { FocusRequester() }
                loadingView.Render(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .testTag("feedLoadingIndicatorBox")
                        .focusRequester(focusRequester)
                        .semantics { contentDescription = "Loading" }
                )
                // Keyed on Unit, so focus is requested once when the loading column enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        }
    }

    @Composable
    private fun renderError(style: RootStyle) {
        // Only the ComposeView form of errorView is rendered here.
        when (errorView) {
            is ErrorView.ComposeView -> {
                RenderViewContainer(style.rootConfiguration) {
                    // The first lambda forwards only values that are ComponentAction to the sink
                    // and drops any others. The retry lambda builds its action from the viewState
                    // field when clicked.
                    errorView.errorScreen.render({ action -> if (action is ComponentAction) componentActionSink.onAction(action) }) {
                        dispatch(viewState.toRetryAction())
                    }
                }
            }
        }
    }

    @Composable
    private fun renderLoaded(viewState: PrinoTiaViewState, style: RootStyle) {
        // This cast holds because renderView calls this only for the Loaded variant.
        val loaded = viewState.variant as PrinoTiaViewState.FeedState.Loaded
        // The timestamp is copied on every loaded render, before the feed is drawn.
        lastUpdateTime = loaded.lastUpdateTime
        renderFeed(viewState.feedConfiguration, loaded, style)
        renderOverflowMenu(loaded)
    }

    @Composable
    private fun renderOverflowMenu(feedState: PrinoTiaViewState.FeedState.Loaded) {
        // The menu is composed only when the state object differs by reference from the one last
        // seen. The field is then updated, so later recompositions with the same object skip this
        // block.
        if (feedState.overflowMenuState !== overflowMenuState) {
            overflowMenuState = feedState.overflowMenuState
            // ForComponent opens a sheet with no items, and WithItems passes its own items. Both
            // look up the component by id for the title.
            when (val menuState = feedState.overflowMenuState) {
                is OverflowMenuState.ForComponent -> showOverflowMenu(
                    feedState,
                    emptyList(),
                    feedState.findChildById(menuState.componentId)
                )
                is OverflowMenuState.WithItems -> showOverflowMenu(
                    feedState,
                    menuState.items,
                    feedState.findChildById(menuState.componentId)
                )
                is OverflowMenuState.None -> Unit
            }
        }
    }

    @Composable
    private fun showOverflowMenu(
        feedState: PrinoTiaViewState.FeedState.Loaded,
        items: List<OverflowMenuItem> = emptyList(),
        component: ComponentData? = null
    ) {
        // The title falls back in order: the overflowMenuTitle result for the component, then the
        // feed title, then an empty string. A component whose title function returns null also
        // falls through to the feed title.
        val title = component?.let(overflowMenuTitle) ?: feedState.title ?: ""
        OverflowMenuSheet(
            stringHelper,
            title,
            items,
            { dispatch(PrinoTiaAction.DismissOverflowMenu) },
            { componentActionSink.onAction(it.action) }
        )
    }

    @Composable
    private fun renderFeed(configuration: FeedConfiguration, feedState: PrinoTiaViewState.FeedState.Loaded, style: RootStyle) {
        // A loaded state can still hold a feed that is loading, which reuses the loading layout
        // with its header and focus request.
        when (feedState.feed) {
            is Feed.Loading -> renderLoading(configuration, style)
            is Feed.LoadedFeed -> {
                RenderViewContainer(style.rootConfiguration) {
                    Column {
                        // The header is hidden only when the feed has no components and no filter
                        // is selected. An empty result caused by filters keeps it visible.
                        if (hasFeedContent(configuration, feedState)) {
                            FeedHeader(configuration, style.actionBar, ::dispatch, componentActionSink.onAction)
                        }
                        RenderFeedLoaded(configuration, feedState.feed as Feed.LoadedFeed, feedState.focusedComponent, style)
                    }
                    // The paging indicator, toast and top overlay are placed inside the same root
                    // container as the column, after it. RenderOptionsMenu, the pill and the
                    // dialog sit outside the container.
                    renderPagingLoadingIndicator(configuration)
                    renderToast(feedState.toast)
                    RenderTopOverlayContainer(feedState.feed as Feed.LoadedFeed)
                }
                RenderOptionsMenu(configuration, feedState.optionMenuState)
                // The pill appears only for the NewUpdatesAvailable footer state. Its click
                // handler re-checks that state from viewState.
                if (feedState.newUpdatesNotificationState is FeedFooterState.NewUpdatesAvailable) {
                    NewUpdatesPill(style.newUpdatesButtonConfiguration)
                }
                if (feedState.informationDialog != null) {
                    renderInformationDialog(feedState.informationDialog, style.informationDialog)
                }
            }
        }
    }

    // Uses the same two tests as RenderFeedLoaded: components present, or at least one selected
    // filter.
    private fun hasFeedContent(configuration: FeedConfiguration, feedState: PrinoTiaViewState.FeedState.Loaded): Boolean {
        // Callers pass only a feed already matched as Feed.LoadedFeed in renderFeed.
        val feed = feedState.feed as Feed.LoadedFeed
        return feed.components.isNotEmpty() || configuration.filters.selectedFilters().isNotEmpty()
    }

    @Composable
    fun RenderFeedLoaded(
        configuration: FeedConfiguration,
        feed: Feed.LoadedFeed,
        focusedComponent: FocusedComponent,
        stateStyle: RootStyle
    ) {
        // The order matters: an empty feed with active filters shows the reset view, an empty feed
        // without filters shows the plain empty view, and only a feed with components builds the
        // list.
        if (feed.components.isEmpty() && configuration.filters.selectedFilters().isNotEmpty()) {
            renderFeedEmptyDueToFilters(stateStyle.emptyFilterState)
        } else if (feed.components.isEmpty()) {
            RenderEmptyFeed(stateStyle.emptyContentState)
        } else {
            renderNonEmptyFeed(feed, configuration, focusedComponent)
        }
    }

    @Composable
    private fun renderPagingLoadingIndicator(configuration: FeedConfiguration) {
        // Shown only while configuration.paging is in its Loading state, aligned to the bottom
        // center over the full container.
        if (configuration.paging is PagingState.Loading) {
            PagingLoadingIndicator(
                Alignment.BottomCenter,
                Modifier
                    .fillMaxSize()
                    .testTag("feedPagingLoadingIndicatorBox")
            )
        }
    }

    @Composable
    private fun renderFeedEmptyDueToFilters(state: EmptyFilterState) {
        // The column scrolls vertically, so the centered title, description and button stay
        // reachable when they exceed the height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .testTag("emptyFeedDueToFilters"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RenderText(state.title)
            RenderText(state.description)
            // Reset sends a Refresh whose initial-page request uses the feed url and an empty
            // filter list, which clears the selection. The tracking parameters and the
            // resetOnRefresh flag are taken from the current viewState.
            RenderButton(state.resetButtonConfiguration, onClick = {
                dispatch(
                    PrinoTiaAction.Refresh(
                        viewState.toRequestParameters(
                            PageRequestParameters.Initial(viewState.feedConfiguration.url),
                            filters = emptyList()
                        ),
                        viewState.feedConfiguration.pageInfo.trackingParameters,
                        viewState.feedConfiguration.resetOnRefresh
                    )
                )
            })
        }
    }

    @Composable
    fun RenderEmptyFeed(emptyContentState: EmptyContentState) {
        // Same centered, scrollable layout as the filtered-empty view, with an icon and without a
        // button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .testTag("emptyFeed"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RenderIcon(emptyContentState.icon)
            RenderText(emptyContentState.title)
            RenderText(emptyContentState.description)
        }
    }

    @Composable
    private fun renderNonEmptyFeed(feed: Feed.LoadedFeed, configuration: FeedConfiguration, focusedComponent: FocusedComponent) {
        // Feed-load analytics are started before the list, and only for non-empty feeds.
        renderFeedAnalytics(feed)
        // This must run before listFactory.render, because the onScrollProgress callback passed
        // below reads the lateinit field.
        initFeedScrollProgress()
        // The count and configuration go through rememberUpdatedState, so item lambdas that the
        // list keeps read the newest values when they run.
        val componentCount by rememberUpdatedState(feed.components.size)
        val currentConfiguration by rememberUpdatedState(configuration)
        // Keyed on the component list, so the immutable copy is rebuilt only when that key
        // changes.
        val components = remember(feed.components) { feed.components.toImmutableList() }
        // The arguments passed are: the items, the layout's list type, optional gutter spacing,
        // the scroll callback, the first index to show, a lambda run with the list's scroller, and
        // a lambda that renders each item.
        listFactory.render(
            components,
            prismContentConfiguration.layout.listType,
            prismContentConfiguration.spacing?.gutter,
            ::onScrollProgress,
            initialScrollIndex(feed, focusedComponent),
            { scrollState ->
                headerRenderer?.Render(scrollState)
                // These three effects receive the list's scroller, so they run inside the list's
                // scope.
                setupVisibilityEvents(scrollState)
                setupScrollToTop(scrollState)
                renderFocusedComponent(scrollState, feed, focusedComponent)
            },
            { index, component ->
                renderFeedListItem(index, component, componentCount, currentConfiguration)
            }
        )
    }

    @Composable
    private fun renderFeedAnalytics(feed: Feed.LoadedFeed) {
        // Keyed on the last component, so FeedLoadedEvent is sent once per distinct last item.
        // This includes each time paging appends items that change the tail. An empty list sends
        // nothing.
        val lastComponent = feed.components.lastOrNull()
        if (lastComponent != null) {
            LaunchedEffect(lastComponent) {
                // The configuration is read from the viewState field when the effect launches.
                courier.send(FeedLoadedEvent(lastComponent, viewState.feedConfiguration))
            }
        }
    }

    @Composable
    private fun renderFeedListItem(index: Int, component: ComponentData, componentCount: Int, configuration: FeedConfiguration) {
        // Every item, whatever its kind, is rendered through the same non-sticky renderer.
        componentToComposeRender.render(component, currentComposer, 0)
        // SideEffect runs after each successful composition of this item, so emitEvent can fire
        // repeatedly for one index as the item recomposes.
        SideEffect {
            feedScroller.emitEvent(index, componentCount, configuration)
        }
    }

    @Composable
    private fun setupVisibilityEvents(scrollState: ListScroller) {
    }

    @Composable
    private fun setupScrollToTop(scrollState: ListScroller) {
        // The collector launched once below keeps running, so it reads the scroller through this
        // updated state and not through a stale capture.
        val currentScrollState by rememberUpdatedState(scrollState)
        // Keyed on Unit: one collection lives as long as the list composition, and each integer
        // emitted by scrollToTopEvents is used as the item index to jump to.
        LaunchedEffect(Unit) {
            scrollToTopEvents
                .asFlow()
                .collect { index -> currentScrollState.scrollToItem(index) }
        }
    }

    @Composable
    private fun renderFocusedComponent(scrollState: ListScroller, feed: Feed.LoadedFeed, focusedComponent: FocusedComponent) {
        // The key is only focusedComponent, so the index is not recomputed when the feed changes
        // under the same focus. Matching is by content id among top-level components, and -1 means
        // not focused or not found.
        val focusedIndex = remember(focusedComponent) {
            if (focusedComponent is FocusedComponent.Focused) {
                feed.components.indexOfFirst { focusedComponent.component.content.id == it.content.id }
            } else {
                -1
            }
        }
        if (focusedIndex != -1) {
            // Keyed on the index, so the list scrolls once per new focused index and does not
            // fight later user scrolling.
            LaunchedEffect(focusedIndex) {
                scrollState.scrollToItem(focusedIndex)
            }
        }
    }

    @Composable
    private fun initFeedScrollProgress() {
        // The initial value is 0, so on a fresh screen no milestone has been reported yet. Later
        // changes happen through set on the AtomicInteger, which does not write the MutableState
        // and so does not trigger recomposition.
        feedScrollProgress = rememberSaveable(stateSaver = scrollProgressSaver) {
            mutableStateOf(AtomicInteger(0))
        }
    }

    // Reports every scroll milestone reached past the last reported one.
    internal fun onScrollProgress(lastVisibleIndex: Int) {
        // Sends each milestone passed, in order. For example, if 10 was last reported and
        // lastVisibleIndex is 60, 25 and 50 are sent.
        scrollProgressMilestones.filter {
            // When lastVisibleIndex is not above the stored value, the range is empty, so
            // scrolling back up sends nothing. A milestone is sent again only if saved progress
            // falls below it.
            it in (feedScrollProgress.value.get() + 1)..lastVisibleIndex
        }.forEach { milestone ->
            feedScrollProgress.value.set(milestone)
            // The stored value is advanced before the event is sent, so every passed milestone
            // ends up recorded even when several go out in one call.
            courier.send(ScrollProgressEvent(milestone))
        }
    }

    @Composable
    private fun renderToast(toastState: ToastState?) {
        // All four personalization states format their message with the injected function. The two
        // error states use string resources, and a null state yields no message.
        val message = when (toastState) {
            is ToastState.PersonalizationSuccess -> personalizationMessageFunction(toastState.type, toastState.title)
            is ToastState.PersonalizationFailure -> personalizationMessageFunction(toastState.type, toastState.title)
            is ToastState.PersonalizationUnavailable -> personalizationMessageFunction(toastState.type, toastState.title)
            is ToastState.PersonalizationLimitReached -> personalizationMessageFunction(toastState.type, toastState.title)
            is ToastState.Error.LoadFailed -> stringResource(R.string.load_error_message)
            is ToastState.Error.OfflinePaging -> stringResource(R.string.offline_paging_message)
            null -> null
        }
        // The action is resolved for every state, including ones that end up showing no toast.
        val action = toastAction(toastState)
        // A null or blank message shows nothing. For example, if the personalization function
        // returns an empty string, no toast appears and its action is never offered.
        if (message != null && message.isNotBlank()) {
            Toast(message, action, { dispatch(PrinoTiaAction.DismissToast) })
        }
    }

    // Only OfflinePaging and PersonalizationSuccess toasts carry an action, and any other state
    // returns null.
    @Composable
    private fun toastAction(toastState: ToastState?): ToastAction? = when (toastState) {
        is ToastState.Error.OfflinePaging -> ToastAction(stringResource(R.string.retry), onClick = {
            val nextPageUrl = requireNotNull(viewState.feedConfiguration.paging.nextPageUrl)
            dispatch(
                PrinoTiaAction.LoadNextPage(
                    viewState.toRequestParameters(PageRequestParameters.NonInitial(nextPageUrl)),
                    nextPageUrl
                )
            )
        })
        is ToastState.PersonalizationSuccess -> personalizationSuccessToastAction(toastState)
        else -> null
    }

    // Saved and Subscribed use the action supplied by textStyleHolder, and there is none when it
    // or its action is null. Added and Removed offer an undo that dispatches the opposite
    // personalization for the same component. Other types get no action.
    @Composable
    private fun personalizationSuccessToastAction(toast: ToastState.PersonalizationSuccess): ToastAction? =
        when (toast.type) {
            is PersonalizationType.Saved, is PersonalizationType.Subscribed -> {
                // For the configured action, the label, icon and destination all come from
                // textStyleHolder.
                textStyleHolder?.action?.let { toastAction ->
                    ToastAction(toastAction.label, toastAction.icon) {
                        // Navigate is dispatched before DismissToast, so navigation starts before
                        // the toast is cleared.
                        dispatch(PrinoTiaAction.Navigate(toastAction.destination))
                        dispatch(PrinoTiaAction.DismissToast)
                    }
                }
            }
            is PersonalizationType.Added -> ToastAction(stringResource(R.string.undo), onClick = {
                dispatch(PrinoTiaAction.RemovePersonalization(toast.component))
            })
            is PersonalizationType.Removed -> ToastAction(stringResource(R.string.undo), onClick = {
                dispatch(PrinoTiaAction.AddPersonalization(toast.component))
            })
            else -> null
        }

    @Composable
    fun NewUpdatesPill(newUpdatesButton: NewUpdatesButton) {
        // The click re-reads viewState when tapped instead of using the state that composed the
        // pill. If the state is no longer Loaded with a NewUpdatesAvailable footer, nothing is
        // dispatched.
        PillButton(newUpdatesButton, onClick = {
            val loaded = castOrNull(viewState.variant, PrinoTiaViewState.FeedState.Loaded::class)
            val footer = castOrNull(loaded?.newUpdatesNotificationState, FeedFooterState.NewUpdatesAvailable::class)
            val refresh = if (footer != null) {
                // The footer's updates go into the initial-page request, and the third argument is
                // fixed at false, unlike the filter reset, which passes the configured
                // resetOnRefresh.
                PrinoTiaAction.Refresh(
                    viewState.toRequestParameters(
                        PageRequestParameters.Initial(viewState.feedConfiguration.url),
                        footer.updates
                    ),
                    viewState.feedConfiguration.pageInfo.trackingParameters,
                    false
                )
            } else {
                null
            }
            if (refresh != null) {
                dispatch(refresh)
            }
        })
    }

    @Composable
    fun RenderOptionsMenu(configuration: FeedConfiguration, optionMenuState: OptionMenuType) {
        // Keyed on the menu type, so changing the type or leaving composition runs onDispose. That
        // stops the result subscription and dismisses the fragment before any new menu is shown.
        DisposableEffect(optionMenuState) {
            // Each menu helper returns the fragment with its subscription. Any other menu type
            // yields no fragment and an empty disposable, so onDispose has nothing to stop.
            val (fragment, disposable) = when (optionMenuState) {
                OptionMenuType.Filter -> showFilterMenu(configuration)
                OptionMenuType.Sort -> showSortMenu(configuration)
                OptionMenuType.View -> showViewMenu(configuration)
                OptionMenuType.DisplayOption -> showDisplayOptionMenu(configuration)
                else -> null to Disposables.empty()
            }
            onDispose {
                disposable.dispose()
                // dismissAllowingStateLoss lets the dismissal proceed even after the host state
                // has been saved.
                fragment?.dismissAllowingStateLoss()
            }
        }
    }

    @Composable
    fun RenderTopOverlayContainer(feed: Feed.LoadedFeed) {
        // Requires both a non-empty feed and a Visible overlay state. The overlay id is then
        // matched against each component's id from ComponentDataUtils.
        if (feed.components.isNotEmpty() && feed.topOverlay is TopOverlayState.Visible) {
            val component = feed.components.firstOrNull {
                ComponentDataUtils.getComponentId(it) == feed.topOverlay.id
            }
            // If no component has the overlay id, nothing is drawn even though the overlay state
            // is Visible.
            if (component != null) {
                Box(
                    modifier = Modifier
                        .fullBleed(true)
                        .testTag("topOverlayContainer")
                ) {
                    // The matched component is drawn through the sticky renderer, in a box marked
                    // fullBleed.
                    componentToComposeRenderSticky.render(component, currentComposer, 0)
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderInformationDialog(
        informationDialog: PrinoTiaInformationDialog,
        style: InformationDialog
    ) {
        // Tapping outside or pressing back dispatches DismissInformationDialog, so the state layer
        // decides when the dialog disappears.
        BasicAlertDialog(
            onDismissRequest = {
                dispatch(PrinoTiaAction.DismissInformationDialog)
            },
            modifier = Modifier.testTag("TAG_INFORMATION_DIALOG")
        ) {
            InformationDialogContent(informationDialog, style.colorScheme, style.informationDialogStyle)
        }
    }

    @Composable
    fun InformationDialogContent(
        informationDialog: PrinoTiaInformationDialog,
        colorScheme: ColorScheme,
        dialogStyle: DialogStyle
    ) {
        Surface(
            color = colorScheme.background,
            shape = MaterialTheme.shapes.extraSmall,
            tonalElevation = AlertDialogDefaults.TonalElevation
        ) {
            // The 24dp spacer after the title exists only when a title is present. The message and
            // its spacer are always shown.
            Column(Modifier.padding(top = 16.dp)) {
                informationDialog.title?.let { title ->
                    StyledText(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag("TAG_INFORMATION_DIALOG_TITLE"),
                        text = title,
                        color = colorScheme.titleColor,
                        style = dialogStyle.titleStyle
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                }

                StyledText(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag("TAG_INFORMATION_DIALOG_TEXT"),
                    text = informationDialog.message,
                    color = colorScheme.textColor,
                    style = dialogStyle.textStyle
                )

                Spacer(modifier = Modifier.height(24.dp))
                renderInformationDialogButtons(informationDialog, colorScheme, dialogStyle)
            }
        }
    }

    @Composable
    private fun renderInformationDialogButtons(
        informationDialog: PrinoTiaInformationDialog,
        colorScheme: ColorScheme,
        dialogStyle: DialogStyle
    ) {
        // Without a dismiss button, the single positive button sits at the end of the row instead
        // of the buttons being spaced apart.
        val hasDismissButton = informationDialog.dismissButtonText != null
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (hasDismissButton) Arrangement.SpaceBetween else Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            informationDialog.dismissButtonText?.let { dismissButtonText ->
                renderDialogButton(
                    dismissButtonText,
                    colorScheme.dismissButtonColors,
                    dialogStyle,
                    dialogStyle.dismissButtonStyle,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("TAG_INFORMATION_DIALOG_DISMISS"),
                    onClick = { dispatch(PrinoTiaAction.DismissInformationDialog) }
                )
            }
            // Its weight fills its share only when a dismiss button is also present, so the two
            // buttons split the row evenly. Alone, it can stay narrower than the space it is
            // given.
            renderDialogButton(
                informationDialog.positiveButtonText,
                colorScheme.buttonColors,
                dialogStyle,
                dialogStyle.buttonStyle,
                modifier = Modifier
                    .weight(1f, hasDismissButton)
                    .testTag("TAG_INFORMATION_DIALOG_BUTTON")
            ) {
                // With an action, the button dispatches PerformAction. Without one, it only
                // dismisses the dialog.
                val action = informationDialog.action
                if (action != null) {
                    dispatch(PrinoTiaAction.PerformAction(action))
                } else {
                    dispatch(PrinoTiaAction.DismissInformationDialog)
                }
            }
        }
    }

    @Composable
    private fun renderDialogButton(
        text: String,
        colors: ButtonColorSet,
        dialogStyle: DialogStyle,
        buttonStyle: ButtonStyle,
        modifier: Modifier = Modifier,
        onClick: () -> Unit
    ) {
        // The buttonStyle padding is applied to the caller's modifier. The default button style is
        // overridden with the dialog's shape and border, and the color set is rebuilt from the
        // enabled pair, the disabled color and the focused color.
        StyledButton(
            modifier.padding(buttonStyle.padding),
            ButtonContent.Text(ButtonText(text, buttonStyle.textStyle)),
            defaultButtonStyle().withOverrides(buttonStyle, dialogStyle.buttonShape, border = dialogStyle.buttonBorder),
            ButtonColorSet(
                StateColor(colors.enabled.color, colors.enabled.pressedColor),
                StateColor(colors.disabled.color),
                StateColor(colors.focused.color)
            ),
            onClick = onClick
        )
    }

    private fun componentActions(): Observable<PrinoTiaAction> {
        // toFeedAction runs for every emitted action, including its analytics and click callback,
        // as part of this stream.
        return componentActionSink.actions.map { componentAction -> toFeedAction(componentAction) }
    }

    // The URIs are checked in a fixed order. Overflow menu, add personalization, component
    // options, display options and pass-through return at once, with no click analytics. Every
    // other URI is treated as a component click.
    private fun toFeedAction(componentAction: ComponentAction): PrinoTiaAction {
        val componentData = componentAction.componentData
        val uri = parseUri(componentAction.actionUri)
        if (uri == ComponentActionUris.overflowMenu) {
            return PrinoTiaAction.OpenOverflowMenu(componentData)
        }
        if (uri == ComponentActionUris.addPersonalization) {
            return PrinoTiaAction.AddPersonalization(componentData)
        }
        if (uri == ComponentActionUris.componentOptions) {
            return PrinoTiaAction.ShowComponentOptions(componentData)
        }
        if (uri == ComponentActionUris.displayOptions) {
            return PrinoTiaAction.ShowDisplayOptions
        }
        if (uri == ComponentActionUris.passThrough) {
            return PrinoTiaAction.Action(componentAction)
        }
        // The location is looked up in the latest rendered feed and is null when the feed is not
        // loaded or the component is not found. That null is still passed to onComponentClick and
        // to the event.
        val location = componentLocation(viewState, componentData)
        onComponentClick(location)
        courier.send(
            ComponentClickEvent(
                componentData,
                false,
                componentAction.action.name,
                location,
                componentAction.actionUri
            )
        )
        // The custom handler gets the first chance to map the action. A null result falls back to
        // a plain Action wrapping the original.
        return customComponentActionHandler.handle(componentAction) ?: PrinoTiaAction.Action(componentAction)
    }

    private fun lifecycleEvents(): Observable<PrinoTiaAction> {
        // Each lifecycle event the observer receives becomes a LifecycleChanged action carrying
        // that event.
        return lifecycleObservable(lifecycle) { emitter ->
            LifecycleEventObserver { _, event ->
                emitter.onNext(PrinoTiaAction.LifecycleChanged(event))
            }
        }
    }

    private fun topOverlayEvents(): Observable<PrinoTiaAction> {
        // Show carries its id into ShowTopOverlay, and Hide maps to HideTopOverlay.
        return topOverlayContainerRelay
            .map { command ->
                when (command) {
                    is TopOverlayCommand.Show -> PrinoTiaAction.ShowTopOverlay(command.id)
                    is TopOverlayCommand.Hide -> PrinoTiaAction.HideTopOverlay
                }
            }
            .distinctUntilChanged()
    }

    private fun showFilterMenu(configuration: FeedConfiguration): Pair<FilterMenuFragment, Disposable> {
        // An existing fragment under the tag is reused, for example one restored by the
        // FragmentManager. Only when none exists is a new one created with the current filters.
        val fragment = fragmentManager.findFragmentByTag("TAG_FILTER_MENU")
            ?: filterMenuFragmentFactory.create(MenuArgs.Filter(configuration.filters))

        // Throws IllegalArgumentException if the tag is held by a fragment of another type.
        require(fragment is FilterMenuFragment)

        // The show call is skipped for a fragment that is already added, so a recomposition or a
        // restored fragment is not shown twice.
        if (!fragment.isAdded) {
            fragment.show(fragmentManager, "TAG_FILTER_MENU")
        }

        // Only applied results send FilterAppliedEvent, but every result is turned into an action.
        // Tracking parameters are read from viewState when the result arrives.
        val subscription = fragment.result().subscribe { result ->
            if (result is FilterResult.Applied) {
                courier.send(FilterAppliedEvent(result.filters))
            }
            dispatch(filterResultAction(result, configuration, viewState.feedConfiguration.pageInfo.trackingParameters))
        }

        // The pair lets RenderOptionsMenu both stop the subscription and dismiss the fragment when
        // the menu closes.
        return fragment to subscription
    }

    private fun showSortMenu(configuration: FeedConfiguration): Pair<SortMenuFragment, Disposable> {
        // Follows the same reuse, type check, show-once and subscribe steps as the filter menu,
        // with sort options and no analytics event.
        val fragment = fragmentManager.findFragmentByTag("TAG_SORT_MENU")
            ?: sortMenuFragmentFactory.create(MenuArgs.Sort(configuration.sortOptions))

        require(fragment is SortMenuFragment)

        if (!fragment.isAdded) {
            fragment.show(fragmentManager, "TAG_SORT_MENU")
        }

        val subscription = fragment.result().subscribe { result ->
            dispatch(sortResultAction(result, configuration, viewState.feedConfiguration.pageInfo.trackingParameters))
        }

        return fragment to subscription
    }

    private fun showViewMenu(configuration: FeedConfiguration): Pair<ViewMenuFragment, Disposable> {
        // Same pattern again, for view options under its own tag.
        val fragment = fragmentManager.findFragmentByTag("TAG_VIEW_MENU")
            ?: viewMenuFragmentFactory.create(MenuArgs.View(configuration.viewOptions))

        require(fragment is ViewMenuFragment)

        if (!fragment.isAdded) {
            fragment.show(fragmentManager, "TAG_VIEW_MENU")
        }

        val subscription = fragment.result().subscribe { result ->
            dispatch(viewResultAction(result, configuration, viewState.feedConfiguration.pageInfo.trackingParameters))
        }

        return fragment to subscription
    }

    private fun showDisplayOptionMenu(configuration: FeedConfiguration): Pair<DialogFragment, Disposable> {
        // The display option is required only when a new fragment must be created. A null
        // displayOption then throws, while an already existing fragment is reused without the
        // check.
        val fragment = fragmentManager.findFragmentByTag("TAG_DISPLAY_OPTION_MENU")
            ?: PrinoTiaOverflowDialogFactory.create(
                requireNotNull(configuration.displayOption).toDisplayOptionArguments()
            )

        require(fragment is PrinoTiaOverflowDialog)

        if (!fragment.isAdded) {
            fragment.show(fragmentManager, "TAG_DISPLAY_OPTION_MENU")
        }

        // Both subscriptions go into one composite, so the single dispose from RenderOptionsMenu
        // cancels both.
        val disposable = CompositeDisposable()

        // Only dismiss events equal to ComponentState.Empty2 produce DismissDisplayOptions. Other
        // dismiss events are ignored.
        val dismissSubscription = fragment.dismissEvents
            .filter { it is ComponentState.Empty2 }
            .subscribe { dispatch(PrinoTiaAction.DismissDisplayOptions) }

        val itemClickSubscription = fragment.itemClicks.ofType(ComponentAction::class.java)
            .map { action ->
                val displayOptionDetail = action.componentData.content as? DisplayOptionDetail
                // Choosing the type that is already active only dismisses, with no analytics. A
                // click whose content is not a DisplayOptionDetail compares the current type
                // against null.
                if (configuration.displayOption?.type == displayOptionDetail?.displayType) {
                    PrinoTiaAction.DismissDisplayOptions
                } else {
                    // A different option sends DisplayOptionSelectedEvent before the action is
                    // dispatched.
                    courier.send(DisplayOptionSelectedEvent(action.componentData))
                    PrinoTiaAction.PerformAction(action)
                }
            }
            .subscribe { dispatch(it) }

        disposable.add(dismissSubscription)
        disposable.add(itemClickSubscription)

        return fragment to disposable
    }

    private fun initialScrollIndex(feed: Feed.LoadedFeed, focusedComponent: FocusedComponent): Int {
        // Non-focused states and focused components that are not found both start the list at
        // index 0.
        val focused = castOrNull(focusedComponent, FocusedComponent.Focused::class)
        if (focused != null) {
            var location = findComponentLocation(feed.components, focused.component)
            // The location chain runs from the innermost match outward, so its last link holds the
            // top-level index. For example, a match at position 1 inside a block at top-level
            // index 3 yields the chain 1, then 3, and the list opens at 3.
            while (location?.child != null) location = location?.child
            val index = location?.index
            if (index != null) {
                return index
            }
        }
        return 0
    }

    private fun componentLocation(viewState: PrinoTiaViewState, component: ComponentData): ComponentImpression? {
        // Only a loaded feed is searched, and any other variant gives null.
        val feed = viewState.variant.loadedFeedOrNull()
        if (feed != null) {
            return findComponentLocation(feed.components, component)
        }
        return null
    }

    private fun findComponentLocation(components: List<ComponentData>, component: ComponentData): ComponentImpression? {
        // The sequence is lazy, and firstOrNull stops at the first hit. Top-level items are tried
        // in order, and each one's nested components are searched before the next top-level item.
        return components.asSequence().mapIndexedNotNull { index, componentData ->
            if (componentData == component) {
                ComponentImpression(index)
            } else {
                // Only article blocks are searched recursively, and other content types are never
                // entered.
                val group = castOrNull(componentData.content, ContentBlock.Block.ArticleBlock::class)
                if (group != null) {
                    val nested = findComponentLocation(group.components, component)
                    if (nested != null) {
                        // The block's own position and its content are attached as the outer link
                        // beyond the nested result.
                        return@mapIndexedNotNull appendLocation(nested, ComponentImpression(index, container = group))
                    }
                }
                null
            }
        }.firstOrNull()
    }

    // Attaches the outer location below the innermost nested location.
    private fun appendLocation(location: ComponentImpression, parent: ComponentImpression): ComponentImpression {
        // Each step copies and never mutates the input chain. For example, appending index 3 to
        // the chain 5, then 2 gives 5, then 2, then 3.
        if (location.child == null) {
            return location.copy(child = parent)
        }
        return location.copy(child = appendLocation(location.child, parent))
    }
}
