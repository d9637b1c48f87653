/*
 * Renders an entity layout screen in Compose and turns taps, dialog choices and lifecycle events
 * into intents sent through dispatch. renderView stores the latest state in viewState, builds the
 * top app bar scroll behavior and provides it and a download state as composition locals. It then
 * draws a themed Scaffold whose top bar holds a status bar background and a collapsing app bar,
 * and whose body shows loading, loaded (tab row, header with actions, sections) or error content,
 * plus a toast. observables() gives two streams: updates gathered between resumes together with
 * data reloads on resume, and on-demand refreshes while resumed. Both streams read viewState's
 * layoutIdentifier when an event arrives, so they follow whatever renderView last stored.
 */
package entity.layout.view

import cast.CastViewInflater as ActionHandler
import activityhelper.ActivityHelper
import alert.AlertResult
import app.cards2.ContentBlock
import alert.MaterialAlertModal
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentManager
import app.zalratia.ArgumentsHolder
import presenter.BasePresenter
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.content.Content2
import courier.Courier
import app.events2.ObservableProvider
import app.events2.ObservableSupplier
import io.reactivex.Observable
import layout.InteractionTracker
import layout.Theme
import cards.compose.ui.LoadingView
import brivetia.EntityViewState
import model.PersonalizationAction
import app.content.Content2.ContentReference2
import prinotia.view.ErrorView
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.material3.ExperimentalMaterial3Api
import tabs.TabSelectionState
import app.theme.ApplicationTheme
import theme.CustomTheme
import ui.ConfiguredPresenter
import ui.DownloadState
import androidx.compose.foundation.background
import androidx.compose.material3.HorizontalDivider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import brivetia.BriveTia
import brivetia.PersonalizationIntent
import components.TabIndicators
import components.TabPosition
import content.downloadStateFor
import content.reloadUri
import download.DownloadStateSource
import ids.ContentId
import immutable.ItemList
import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import java.util.UUID
import app.events4.LifecycleEvent
import personalization.PersonalizationToast
import reactive.asObservable
import reactive.toMaybe
import reactive.toV2Observable
import reference.ContentReference
import tabs.TabItem
import tabstyle.ComponentTabs
import tabstyle.TabColors
import tabstyle.TabStyle
import theme.AppTheme
import updates.DataChange
import updates.EntityDataProvider
import updates.FeaturePageRefreshTrigger
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import components.CuentoTabDefaults
import components.TabText
import events.EntityEvents
import kotlinx.collections.immutable.ImmutableList
import style.DividerType
import style.TabRowType
import theme.ApplyTheme
import toolbar.ToolbarConfig
import tracking.Tracker
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.Density
import appbar.HeaderScrimState
import download.DownloadStatus.DownloadStateValue
import personalization.EntityIntent
import brivetia.EntityViewState.EntityTabState
import app.layout.Section
import action.ActionDispatcher
import analytics.ActionClickedEvent
import analytics.ActionTrackedEvent
import android.content.Context
import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import kotlinx.coroutines.flow.Flow
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import app.cards2.ComponentActionUris
import app.cards2.ComponentDataUtils
import common.LocalThemeSettings
import components.EntityTabRow
import components.Toast
import components.ToastAction
import detail.ComponentDetailKey
import zalratia.ZalraTiaAction
import zalratia.ZalraTiaViewState
import lifecycle.ComponentLifecycleOwner
import navigation.Route
import personalization.PersonalizationResult
import resources.R
import rxcollections.flattenIterable
import app.rx.applySchedulers
import tabs.TabDivider
import tabs.TabIndicator
import theme.TabColorsProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.rx2.asFlow
import rh.ScrimState
import si.Link
import si.Subtitle
import tk.mapIndexed
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import app.immutable.ChildrenSlot
import ri.EntityTheme
import si.Dimensions
import si.Palette
import uh.toDp
import app.mvi.ViewState
import app.mvi.MviIntent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import brivetia.EntityViewState.EntityDialogState
import appbar.ScrollMode
import appbar.ZCollapsingAppBar
import appbar.ZHeaderScrim
import uistate.LocalDownloadState
import tokens.ZDownloadState
import layoutmodule.ZalraTiaModule
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import session.Session
import scrolling.LocalNestedScrollConnection

/**
 * The entity layout screen. Internal: it takes the module's internal CollapsingAppBarHelper, and only
 * LayoutAssembly builds it.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ZalraTiaView(
    private val applicationTheme: ApplicationTheme,
    private val layoutTheme: Theme,
    private val customTheme: CustomTheme,
    private val configuration: ZalraTiaConfiguration,
    private val header: @Composable (EntityViewState.EntityTabState.Loaded, @Composable () -> Unit) -> Unit,
    private val title: @Composable (String, Modifier) -> Unit,
    private val actions: @Composable (@Composable RowScope.() -> Unit) -> Unit,
    private val collapsible: Boolean,
    private val logo: @Composable (Modifier) -> Unit,
    private val fragmentManager: FragmentManager,
    private val sectionsHost: SectionRenderer,
    private val sectionComposable: SectionComposable,
    private val collapsingAppBarHelper: CollapsingAppBarHelper,
    private val activityHelper: ActivityHelper,
    private val courier: Courier,
    private val lifeCycleEvents: Observable<LifecycleEvent>,
    private val refreshTrigger: ObservableSupplier,
    private val onDemandRefreshTrigger: ObservableProvider,
    private val personalizationMessageFunction: (String, String) -> String,
    private val actionHandler: ActionHandler?,
    private val materialAlertModal: MaterialAlertModal,
    private val errorView: ErrorView?,
    private val loadingView: LoadingView,
    initialViewState: EntityViewState,
    private val scrollToTopEvents: Observable<Unit>,
    private val uiState: ConfiguredPresenter?,
    private val interactionTracker: InteractionTracker?,
    private val actionButtons: ActionButtons,
    private val dataProvider: EntityDataProvider,
    private val toolbarTitle: @Composable (String, ToolbarConfig) -> Unit,
    private val toolbarNavigation: @Composable (ToolbarConfig) -> Unit,
    private val sessionHandler: SessionHandler,
    private val actionDispatcher: ActionDispatcher?,
    private val tabColorsProvider: TabColorsProvider?,
    private val layoutModule: LayoutModule,
    private val interactionTrackerProvider: TopBarColorsProvider?,
    exceptionHandler: (Throwable) -> Unit,
) : BasePresenter<EntityViewState, MviIntent>(exceptionHandler) {
    // Starts as initialViewState and is overwritten at the top of each renderView.
    // madeMapUpdatesToAction, madeMapDataToAction and sideEffectsFor read its layoutIdentifier
    // when an event arrives, not when they subscribe, so a reload targets the layout shown at that
    // moment.
    private var viewState: EntityViewState = initialViewState
    private val isEnabled: Boolean = configuration.enabled

    // Writes the reported top bar height into downloadState.height only when header height
    // tracking and edge-to-edge are both configured. renderTopBar routes the top bar's
    // onHeightChanged here, so with either flag off the bar's height is never stored.
    private fun updateWidthIfEnabled(downloadState: DownloadState, newValue: Dp) {
        if (configuration.isHeaderHeightTracked && configuration.isEdgeToEdge) {
            downloadState.height.value = newValue
        }
    }

    // Needs only edge-to-edge. It receives the loaded content's measured height from
    // LoadedContent, and it writes to the same downloadState.height as updateWidthIfEnabled, so
    // when both are active the value reported last wins.
    private fun updateWidthIfLayoutEnabled(downloadState: DownloadState, newValue: Dp) {
        if (configuration.isEdgeToEdge) {
            downloadState.height.value = newValue
        }
    }

    // In edge-to-edge mode the header and the sections share one Box anchored top-start and
    // overlap, and the header's height is reported through onLayoutMeasured. Otherwise both are
    // placed directly in the caller's Column, one after the other, and no height is reported. In
    // both modes the download dialog for pageState.alert is set up afterwards.
    @Composable
    private fun ColumnScope.LoadedContent(
        pageState: EntityViewState.EntityTabState.Loaded,
        sectionsLocal: SectionRenderer.SectionsState,
        onLayoutMeasured: (Dp) -> Unit,
        contentPadding: PaddingValues,
    ) {
        if (configuration.isEdgeToEdge) {
            val density = LocalDensity.current

            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Remembered inside this Box and starting at 0.dp, so the first real measurement
                // is always reported. For example, a layout at 240.dp reports once, and later
                // layout passes at 240.dp report nothing until the height changes.
                var measuredHeight by remember { mutableStateOf(0.dp) }
                ViewContentContainer(
                    modifier =
                        Modifier
                            // Reports the content height only when it changes.
                            .onGloballyPositioned { coordinates ->
                                val height = with(density) { coordinates.size.height.toDp() }
                                if (height != measuredHeight) {
                                    onLayoutMeasured(height)
                                    measuredHeight = height
                                }
                            }
                            .padding(contentPadding)
                            .zIndex(1f),
                    loadedState = pageState,
                )
                // Sections are drawn in the same Box as the header. The header's zIndex(1f) keeps
                // it above the sections wherever the two overlap.
                sectionsHost.render(sectionsLocal, pageState.sections, pageState.selectedId)
            }
        } else {
            // No padding here: in this mode the enclosing Box in ViewContent already applies
            // contentPadding. The header is composed first, so it sits above the sections in the
            // column.
            ViewContentContainer(modifier = Modifier, loadedState = pageState)
            sectionsHost.render(sectionsLocal, pageState.sections, pageState.selectedId)
        }
        // Called on both branches, so the dialog effect follows pageState.alert whether or not the
        // layout draws edge-to-edge.
        renderHeader(pageState.alert, materialAlertModal)
    }

    // sectionsState is remembered at this level, outside the when, so it persists while tabState
    // switches between Loading, Loaded and Error. Its navigator is also what the navigation
    // cleanup below inspects.
    @Composable
    private fun ViewContent(
        viewState: EntityViewState,
        onTabSelected: TabSelectionState,
        downloadState: DownloadState,
        contentPadding: PaddingValues,
        headerScrimState: HeaderScrimState,
    ) {
        val sectionsState = sectionsHost.rememberSectionsState()
        Box(
            // Edge-to-edge content draws behind the app bar instead of being padded.
            modifier = if (configuration.isEdgeToEdge) {
                Modifier
            } else {
                Modifier.padding(contentPadding)
            },
            contentAlignment = Alignment.TopStart,
        ) {
            // Exactly one of the three tab states is drawn. The Error branch passes the layout
            // identifier so that a retry on the error screen can dispatch a Banner action for the
            // same layout.
            when (viewState.tabState) {
                is EntityViewState.EntityTabState.Loading -> RenderLoading()

                is EntityViewState.EntityTabState.Loaded -> renderLoaded(
                    pageState = viewState.tabState,
                    sectionsState = sectionsState,
                    onTabSelected = onTabSelected,
                    contentPadding = contentPadding,
                    onLayoutMeasured = { updateWidthIfLayoutEnabled(downloadState, it) },
                    appBar = headerScrimState,
                )

                is EntityViewState.EntityTabState.Error ->
                    renderError(
                        events = viewState.layoutIdentifier,
                    )
            }
            // Runs for every tab state, not only Loaded. It does nothing unless the sections
            // renderer exposes a NavHostController as its navigator.
            CleanupNavigationIfNotLoaded(viewState, sectionsState.navigator)
        }
        // Placed outside the padded Box, so contentPadding and the Box's alignment do not apply to
        // the toast.
        RenderToast(viewState.toast)
    }

    // Only the action's payload is forwarded. Its uri, tracking data and metadata are dropped
    // here, unlike the routing done by syncData.
    private fun dispatchAction(action: ComponentAction) {
        dispatch(PersonalizationAction.Component(action = action.payload))
    }

    // Wraps the given arguments unchanged in a Banner action. renderError uses it with the layout
    // identifier as the retry callback.
    private fun dispatchBannerEvent(it: ArgumentsHolder) {
        dispatch(PersonalizationAction.Banner(argumentsHolder = it))
    }

    // Sets the fixed accessibility description that RenderLoading gives its focused Box.
    private fun SemanticsPropertyReceiver.defaultLoadingDescription() {
        contentDescription = "Loading"
    }

    // Turns a dialog result into the actions to dispatch. Empty gives [Empty]. Selected gives
    // Header followed by Group(componentData, true) when the block has a header, and only [Group]
    // when it does not; listOfNotNull drops the null entry in that case.
    private fun buildActions(
        contentBlock: ContentBlock,
        componentData: ComponentData,
        it: AlertResult,
    ):
        List<PersonalizationAction> =
        when (it) {
            AlertResult.Empty -> listOf(PersonalizationAction.Empty)
            AlertResult.Selected ->
                listOfNotNull(
                    if (contentBlock.hasHeader) PersonalizationAction.Header else null,
                    PersonalizationAction.Group(componentData, true),
                )
        }

    // Only componentData reaches the action row; contentReference and content are not read.
    // Because id and reference are null, renderActions leaves out the selection button.
    @Composable
    private fun Actions(
        componentData: ComponentData,
        contentReference: ContentReference2,
        content: Content2,
    ): Unit =
        actions {
            renderActions(this, componentData, null, null)
        }

    // Collects content updates between two resumes and emits an update action when any arrived.
    private fun observeContentUpdates(): Observable<BriveTia> {
        // Only Resume events count as boundaries, and the first one is skipped. As a result,
        // updates gathered from subscription through the first resume are emitted together at the
        // second resume, and each later resume closes one buffer.
        val resumes = lifeCycleEvents
            .filter(::isDefaultEvent)
            .skip(1)
        // refreshTrigger is invoked once per subscription. buffer turns the stream into one list
        // per boundary, and flatMapMaybe drops empty lists, so a resume with no updates dispatches
        // nothing.
        return refreshTrigger()
            .asObservable()
            .toV2Observable()
            .buffer(resumes)
            .flatMapMaybe(::madeMapUpdatesToAction)
    }

    // Used under switchMap, so every lifecycle event cancels the previous inner stream. A Resume
    // subscribes to dataProvider again, and any other event switches to never, which stops data
    // reloads until the next resume.
    private fun reloadOnResume(event: LifecycleEvent): ObservableSource<BriveTia> =
        if (event == LifecycleEvent.Resume) {
            dataProvider()
                .asObservable()
                .toV2Observable()
                .flatMapMaybe(::madeMapDataToAction)
        } else {
            Observable.never()
        }

    // True only for Resume. It is shared by the update buffering and by the on-demand refresh
    // stream, so both act on the same event.
    private fun isDefaultEvent(it: LifecycleEvent) = it == LifecycleEvent.Resume

    // A list of any size greater than zero yields one Updates action. For example, three updates
    // buffered while paused become a single Updates at the next resume. An empty list maps to
    // null, which becomes an empty Maybe.
    private fun madeMapUpdatesToAction(contentUpdates: List<*>): MaybeSource<BriveTia> =
        (if (contentUpdates.isNotEmpty()) BriveTia.Updates(viewState.layoutIdentifier) else null).toMaybe()

    /**
     * The change itself is not used. Each change sends Data for the layout of the current viewState.
     */
    private fun madeMapDataToAction(change: DataChange): MaybeSource<BriveTia> =
        BriveTia.Data(viewState.layoutIdentifier).toMaybe()

    // Sends the Default action. dismissToast uses it, so closing a toast sends the same action as
    // this helper.
    private fun dispatchDefaultAction() {
        dispatch(BriveTia.Default)
    }

    // Load is dispatched before Default, so the toast's uri is requested before the Default action
    // that follows it.
    private fun dispatchContentLoaded(toast: PersonalizationToast) {
        dispatch(BriveTia.Load(toast.uri))
        dispatch(BriveTia.Default)
    }

    // Receives the tapped Section from sectionsHost.render in Sections and forwards only its id in
    // a Detail action.
    private fun dispatchDetailAction(item: Section) {
        dispatch(BriveTia.Detail(item.id))
    }

    // Buttons appear in a fixed order: cast, download, selection, back, reload. Each actionButtons
    // call returns a composable that is invoked at once with (), so each button is composed inside
    // this row.
    @Composable
    private fun renderActions(
        rowScope: RowScope,
        contentActionUri: ComponentData?,
        id: ContentId?,
        reference: ContentReference.Kind?,
    ) {
        // With no actionHandler no cast frame is added. Otherwise the inflated cast view is placed
        // in a 40.dp AndroidView frame.
        if (actionHandler != null) {
            with(rowScope) { CastAction { frame -> frame.addView(actionHandler.inflate(frame.context)) } }
        }

        // Stays null when no component data was passed, and that on its own keeps the download
        // button out of the row.
        val downloadState =
            contentActionUri?.let { downloadStateFor(it, DownloadStateSource) }

        // Needs both the entity action flag and a download state. On a tap, toViewAction may
        // return null (for Idle), and in that case nothing is dispatched.
        if (configuration.isEntityActionEnabled && downloadState != null) {
            actionButtons.downloadButton(downloadState) {
                contentActionUri.toViewAction(downloadState)?.let { dispatch(it) }
            }()
        }
        // The selection button needs an id, a reference kind and the selection flag; missing any
        // one of them hides it.
        if (id != null && reference != null && configuration.isSelectionEnabled) {
            actionButtons.selectionButton { dispatch(BriveTia.Selection(id, reference)) }()
        }
        if (configuration.isBackEnabled) {
            actionButtons.backButton { dispatch(BriveTia.Back) }()
        }
        // Each tap requests reloadUri() through a Load action.
        if (configuration.isReloadEnabled) {
            actionButtons.reloadButton { dispatch(BriveTia.Load(reloadUri())) }()
        }
    }

    // Acts only while status is not Loaded. It attaches a ViewModelStore when the controller has
    // no destination yet, pops the whole back stack, and installs a new graph whose single
    // destination has an empty body. Any exception ends the setup early and is not rethrown.
    private fun setupNavGraph(
        viewState: EntityViewState,
        navController: NavHostController,
        viewModelStore: ViewModelStore?,
    ) {
        if (viewState.status !is EntityViewState.Status.Loaded) {
            try {
                // requireNotNull throws IllegalArgumentException for a null store. The catch below
                // absorbs it, so no graph is installed in that case.
                if (navController.currentDestination == null) {
                    navController.setViewModelStore(requireNotNull(viewModelStore))
                }

                clearGraph(navController)

                // A random UUID makes the route different on every call, so the new start
                // destination never matches one from an earlier graph.
                val navScheme = "route@" + UUID.randomUUID()

                val navGraphBuilder = NavGraphBuilder(navController.navigatorProvider, navScheme, "/")

                navGraphBuilder.composable(navScheme) {
                }

                navController.setGraph(navGraphBuilder.build(), null)
            } catch (ex: Exception) {
                // A failed graph setup leaves the navigation untouched.
            }
        }
    }

    // tabPositions[selectedIndex] throws if selectedIndex is outside the positions list. The two
    // flags mark the outer tabs: with 3 tabs and selectedIndex 2, isFirst is false and isLast is
    // true.
    @Composable
    private fun renderTabIndicator(
        selectedIndex: Int,
        tabs: ComponentTabs,
        colors: TabColors,
        tabPositions: List<TabPosition>,
    ) {
        TabIndicators.Indicator(
            TabIndicators.indicatorModifier(
                Modifier,
                tabPositions[selectedIndex],
                tabs.shape,
                tabs.backgroundColor,
                selectedIndex == 0,
                selectedIndex == tabPositions.size - 1,
            ),
            tabs.borderColor,
            colors.indicatorColor,
        )
    }

    // The divider comes from the theme's component tab style: Default draws a plain divider, and
    // Custom uses the style's thickness with the divider color from colors.
    @Composable
    private fun renderTabDivider(colors: TabColors) {
        when (val tabStyle = AppTheme.styles().components.tabStyle) {
            TabStyle.Default -> HorizontalDivider()

            is TabStyle.Custom -> HorizontalDivider(
                thickness = tabStyle.thickness,
                color = colors.dividerColor,
            )
        }
    }

    // Each tab gets the selected background only where its index equals selectedIndex. Every tab
    // receives a default Dimensions() instance, so tab spacing comes from its defaults.
    @Composable
    private fun renderTabItems(
        items: ItemList<TabItem>,
        colors: TabColors,
        selectedIndex: Int,
        tabs: ComponentTabs,
        onTabClick: (Int, TabItem) -> Unit,
    ) {
        items.forEachIndexed { index, item ->
            val backgrounds = colors.tabBackgrounds
            CuentoTab(
                Modifier.background(if (selectedIndex == index) backgrounds.selected else backgrounds.unselected),
                items.size,
                index,
                selectedIndex,
                colors,
                Dimensions(),
                item,
                onTabClick,
            )
        }
    }

    // Label of a scrollable tab, padded vertically by the tab style.
    @Composable
    private fun ScrollableTabLabel(style: TabStyle, tab: TabItem, index: Int, selectedIndex: Int) {
        // The vertical padding wraps only the label, so the tab's own size adds to it.
        Box(modifier = Modifier.padding(vertical = style.verticalPadding)) {
            TabText(
                text = tab.title,
                style = if (index == selectedIndex) style.selectedTextStyle else style.unselectedTextStyle,
            )
        }
    }

    // Forwards to the toolbarNavigation slot given to the constructor, unchanged.
    @Composable
    private fun ToolbarNavigation(config: ToolbarConfig) {
        toolbarNavigation(config)
    }

    // Forwards to the toolbarTitle slot given to the constructor, unchanged.
    @Composable
    private fun ToolbarTitle(title: String, config: ToolbarConfig) {
        toolbarTitle(title, config)
    }

    // Calls onClick with the same index and tab, in that order.
    private fun onTabClick(onClick: (Int, TabItem) -> Unit, index: Int, tab: TabItem) {
        onClick(index, tab)
    }

    // Chooses the selected text style only for the tab whose index matches selectedIndex; every
    // other tab uses the unselected style.
    @Composable
    private fun TabLabel(tab: TabItem, index: Int, selectedIndex: Int, style: TabStyle) {
        TabText(
            text = tab.title,
            style = if (index == selectedIndex) style.selectedTextStyle else style.unselectedTextStyle,
        )
    }

    // Offsets the indicator to the selected tab's position. As with renderTabIndicator, an
    // out-of-range selectedIndex throws.
    @Composable
    private fun TabIndicator(selectedIndex: Int, colors: TabColors, tabPositions: List<TabPosition>) {
        CuentoTabDefaults.Indicator(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedIndex]) },
            color = colors.indicatorColor,
        )
    }

    // Picks a fixed or a scrollable tab row from the theme's tab style.
    @Composable
    private fun TabRowContent(
        modifier: Modifier,
        tabs: ImmutableList<TabItem>,
        selectedIndex: Int,
        onClick: (Int, TabItem) -> Unit,
    ) {
        // The row type is read from the current theme's tab style. Fixed rows get a fresh
        // Dimensions(). For scrollable rows, the row type's edgePadding is passed into
        // ScrollableTabs' minTabWidth parameter, and the edge padding that row uses comes from
        // style.
        val style = AppTheme.current.tabStyle
        when (val rowType = style.rowType) {
            is TabRowType.Fixed -> Tabs(modifier, Dimensions(), tabs, selectedIndex, onClick)
            is TabRowType.Scrollable -> ScrollableTabs(modifier, style, tabs, selectedIndex, rowType.edgePadding, onClick)
        }
    }

    @Composable
    private fun TabDivider(colors: TabColors) {
        // Reads the divider type from the current theme's tab style. Custom takes its thickness
        // from there and its color from colors.
        when (val divider = AppTheme.current.tabStyle.divider) {
            DividerType.Default -> HorizontalDivider()
            is DividerType.Custom -> HorizontalDivider(thickness = divider.thickness, color = colors.dividerColor)
        }
    }

    @Composable
    private fun TabItems(
        colors: TabColors,
        tabs: ImmutableList<TabItem>,
        selectedIndex: Int,
        dimensions: Dimensions,
        onClick: (Int, TabItem) -> Unit,
    ) {
        // The backgrounds are read once before the loop and used for every tab; the selected one
        // goes to the tab whose index equals selectedIndex.
        val backgrounds = colors.backgrounds
        tabs.forEachIndexed { index, tab ->
            CuentoTab(
                Modifier.background(if (selectedIndex == index) backgrounds.selected else backgrounds.unselected),
                tabs.size,
                index,
                selectedIndex,
                colors,
                dimensions,
                tab,
                onClick,
            )
        }
    }

    // Without events there is nothing to observe, so the effect disposes of nothing.
    private fun DisposableEffectScope.lifecycleEffect(events: EntityEvents?, tracker: Tracker): DisposableEffectResult {
        if (events == null) {
            return onDispose { }
        }
        // The tracker stands in as the lifecycle owner, and the component data comes from events.
        return observeLifecycle(tracker, events.componentData)
    }

    @Composable
    private fun ThemedContent(content: @Composable () -> Unit) {
        // ApplyTheme is the outer wrapper and customTheme.wrapper the inner one, both with the
        // same theme variant, so content sees the values set by both.
        ApplyTheme(layoutTheme, configuration.themeVariant) {
            customTheme.wrapper(configuration.themeVariant) {
                content()
            }
        }
    }

    // A ComposeView error screen receives handlers for its component actions and for retry. The
    // retry lambda dispatches a Banner action with the given arguments. When errorView is null,
    // nothing is drawn.
    @Composable
    fun renderError(events: ArgumentsHolder) {
        return when (errorView) {
            is ErrorView.ComposeView -> errorView.errorScreen.render(
                ::handleErrorAction,
                { dispatchBannerEvent(events) },
            )
            null -> Unit
        }
    }

    // The tab row is placed above the loaded content in one column, and that column's shape
    // depends on the app bar's scrim state.
    @Composable
    fun renderLoaded(
        pageState: EntityTabState.Loaded,
        sectionsState: SectionRenderer.SectionsState,
        onTabSelected: TabSelectionState,
        contentPadding: PaddingValues,
        onLayoutMeasured: (Dp) -> Unit,
        appBar: HeaderScrimState,
    ) = ColumnWithShapeBasedOnAppBarScrim(appBar.scrim) {
        LayoutTabRow(Modifier, pageState, onTabSelected)
        LoadedContent(pageState, sectionsState, onLayoutMeasured, contentPadding)
    }

    // For example, a Loaded state with zero sections and non-null data gets a pinned bar. Loading,
    // Error, or Loaded with any sections goes to the helper instead. The helper receives whether
    // the configured scroll flag equals COLLAPSING_SCROLL_ENABLE and returns a composable factory
    // that is invoked at once.
    @Composable
    fun createScrollBehavior(state: EntityViewState): TopAppBarScrollBehavior = when {
        // Pinned only when the content has a header and no tabs; otherwise the app bar helper picks
        // collapsing or not from the scroll flag.
        state.tabState is EntityTabState.Loaded &&
            (state.tabState as EntityTabState.Loaded).sections.isEmpty() &&
            (state.tabState as EntityTabState.Loaded).data != null -> TopAppBarDefaults.pinnedScrollBehavior()
        else -> collapsingAppBarHelper.collapsingAppBarBehaviour(
            ScrollFlags.COLLAPSING_SCROLL_ENABLE == configuration.scrollFlag()
        )()
    }

    // Pending and Loading map to Default. Idle maps to null, so a tap dispatches nothing. Success
    // maps to Open only when its result reports completion, and to Default otherwise.
    fun ComponentData.toViewAction(downloadState: DownloadStateValue): EntityIntent? {
        return when (downloadState) {
            is DownloadStateValue.Pending,
            is DownloadStateValue.Loading,
            -> EntityIntent.Default(this)

            is DownloadStateValue.Idle -> null
            is DownloadStateValue.Success -> when (downloadState.result().isCompleted()) {
                true -> EntityIntent.Open(this)
                else -> EntityIntent.Default(this)
            }
        }
    }

    // The page's alert (the download dialog) over its content; the alert modal's screen, the
    // activity, hosts it.
    @Composable
    private fun renderHeader(alert: EntityDialogState, modal: MaterialAlertModal) =
        DownloadDialog(alert, downloadCallbacks)

    // The download dialog's choices: this download, or every download over mobile data from now on.
    private val downloadCallbacks = object : ZalraTiaModule {
        // The dialog is hidden first, then the download is requested. alwaysAllow is true here as
        // well.
        override fun onDownload(componentData: ComponentData) {
            dispatch(PersonalizationIntent.HideDownloadDialog)
            dispatch(PersonalizationIntent.Download(componentData, alwaysAllow = true))
        }

        // The order is: hide the dialog, persist the always-allow setting, then start this
        // download.
        override fun onAlwaysAllow(componentData: ComponentData) {
            dispatch(PersonalizationIntent.HideDownloadDialog)
            dispatch(PersonalizationIntent.UpdateDownloadSettingsAlwaysAllow)
            dispatch(PersonalizationIntent.Download(componentData, alwaysAllow = true))
        }

        // Sends only HideDownloadDialog and starts no download. Cancelling the dialog ends here
        // too.
        override fun onDismiss() {
            dispatch(PersonalizationIntent.HideDownloadDialog)
        }
    }

    // Shows the dialog for the download of [data] while it is active; leaving composition or a new
    // dialog closes it.
    private fun DisposableEffectScope.downloadDialogEffect(
        data: ComponentData?,
        callbacks: ZalraTiaModule,
    ): DisposableEffectResult {
        // Without active data no dialog is shown, and the disposal does nothing.
        if (data == null) return onDispose { }
        // Built on the activity's context. Each button calls exactly one callback, and a cancel
        // (back press or touch outside) counts as a dismiss.
        val dialog = MaterialAlertDialogBuilder(activityHelper.context())
            .setTitle(R.string.download_dialog_title)
            .setMessage(R.string.download_dialog_message)
            .setPositiveButton(R.string.download_dialog_download) { _, _ -> callbacks.onDownload(data) }
            .setNeutralButton(R.string.download_dialog_always_allow) { _, _ -> callbacks.onAlwaysAllow(data) }
            .setNegativeButton(R.string.download_dialog_cancel) { _, _ -> callbacks.onDismiss() }
            .setOnCancelListener { callbacks.onDismiss() }
            .show()
        // When the effect leaves or its key changes, the shown dialog is dismissed, so at most one
        // dialog from this effect is open at a time.
        return onDispose { dialog.dismiss() }
    }

    // The page's action row: the primary action, the share entry and the page's own buttons.
    @Composable
    private fun ActionContent(componentData: ComponentData?, actionState: Session?, primaryAction: ComponentAction?) =
        actions {
            // A tap routes the primary action through syncData by its uri, using the action's own
            // componentData. The payload's title serves as the icon's content description.
            primaryAction?.let { action -> IconButton(onClick = { syncData(action.componentData, action) }) { Icon(Icons.Filled.PlayArrow, action.payload.title) } }
            // The share entry shares the page's component.
            if (actionState != null && componentData != null) {
                // Shown only when both an action state and component data exist. It dispatches
                // Share directly, without going through syncData.
                IconButton(onClick = { dispatch(ZalraTiaAction.Share(componentData)) }) { Icon(Icons.Filled.Share, "Share") }
            }
            // The shared buttons follow the page-specific ones. With null id and reference there
            // is no selection button.
            renderActions(this, componentData, null, null)
        }

    // Uses the title slot with a plain Modifier, so the caller adds no extra layout.
    @Composable
    private fun renderTitle(text: String) = title(text, Modifier)

    // collapsible is passed as isExpanded. The top bar's reported height goes through
    // updateWidthIfEnabled into the download state, so it is stored only when header tracking and
    // edge-to-edge are both on.
    @Composable
    private fun renderTopBar(
        state: EntityViewState,
        scroll: TopAppBarScrollBehavior,
        hasActions: HeaderScrimState,
        shouldUseContrastColor: DownloadState,
    ) = TopBar(
        state.tabState,
        state.title,
        collapsible,
        scroll,
        hasActions,
        { height -> updateWidthIfEnabled(shouldUseContrastColor, height) }
    )

    @Composable
    private fun renderScaffold(
        scroll: TopAppBarScrollBehavior,
        state: EntityViewState,
        hasActions: HeaderScrimState,
        shouldUseContrastColor: DownloadState,
    ) {
        // The nested scroll connection is applied only in the drawsBehindSystemBars branch. The
        // other branch pads and consumes the system bar insets instead, and attaches no nested
        // scroll at this level.
        val scrollModifier = Modifier.nestedScroll(scroll.nestedScrollConnection)
        Scaffold(
            // Without drawing behind the system bars the content is padded by them instead.
            modifier = if (!configuration.drawsBehindSystemBars) {
                Modifier.systemBarsPadding().consumeWindowInsets(WindowInsets.systemBars)
            } else {
                scrollModifier
            },
            topBar = { renderTopBar(state, scroll, hasActions, shouldUseContrastColor) },
            containerColor = Color.Transparent,
        ) { padding ->
            renderScaffoldContent(state, hasActions, shouldUseContrastColor, padding)
        }
    }

    // Only the index reaches SelectTab; the tapped section is not sent.
    private fun dispatchActionSelect(index: Int, tabItem: Section) = dispatch(
        EntityIntent.SelectTab(index)
    )

    // Reports the app bar's bottom edge in dp whenever it moves.
    private fun onAppBarPositioned(
        density: Density,
        onHeight: (Dp) -> Unit,
        heightState: MutableState<Dp>,
        coordinates: LayoutCoordinates,
    ) {
        // boundsInRoot().bottom is the bar's bottom edge measured from the root's top, so it
        // includes any offset above the bar, not only the bar's own height.
        val bottom = density.run { coordinates.boundsInRoot().bottom.toDp() }
        // The state is updated before the callback runs, so a callback that reads heightState
        // already sees the new value.
        if (heightState.value != bottom) {
            heightState.value = bottom
            onHeight(bottom)
        }
    }

    /**
     * Render the loading view and request focus once it is shown.
     */
    @Composable
    fun RenderLoading() {
        // Remembered so the same requester stays attached to the Box across recompositions.
        val focusRequester = remember { FocusRequester() }

        Box(
            modifier = Modifier.focusRequester(focusRequester).semantics { defaultLoadingDescription() },
            contentAlignment = Alignment.TopStart,
        ) {
            loadingView.Content(Modifier)
        }
        // Keyed on Unit, so focus is requested once each time the loading view enters composition.
        // Running it as an effect means the focusRequester modifier is already attached when
        // requestFocus is called.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }

    /**
     * Maps the lifecycle events of the component to results while the effect is active.
     */
    fun DisposableEffectScope.observeLifecycle(
        lifecycleOwner: ComponentLifecycleOwner,
        componentData: ComponentData,
    ): DisposableEffectResult {
        // The component's lifecycle supplies both the event stream and resultsFor, which maps each
        // event to the results for this component.
        val lifecycle = lifecycleOwner.lifecycle

        // Each event maps to an iterable of results, which flattenIterable emits one by one.
        // Results that are not ComponentAction are dropped.
        val disposable = lifecycle.events
            .map { event -> lifecycle.resultsFor(componentData, event) }
            .flattenIterable()
            .applySchedulers()
            .subscribe { result -> (result as? ComponentAction)?.let { syncData(componentData, it) } }
        // Disposing here stops lifecycle results from reaching syncData after the effect leaves
        // composition.
        return onDispose { disposable.dispose() }
    }

    // The action row is built only when at least one condition holds; otherwise null means no row.
    // For example, when the state is not Loaded, componentData is null, so primaryAction and the
    // detail check are null. Then only the cast flag, the menu flag or a non-null actionDispatcher
    // can still produce a row.
    fun buildActionContent(state: ZalraTiaViewState.Content): (@Composable () -> Unit)? {
        val loaded = state as? ZalraTiaViewState.Content.Loaded
        val componentData = loaded?.componentData

        val actionState = sessionHandler.actionStateFor(componentData)
        val primaryAction = componentData?.let { ComponentDataUtils.primaryAction(it) }

        // && binds tighter than ||, so the second clause needs both the detail flag and a detail
        // entry on the component.
        if ((actionState != null && primaryAction != null) ||
            configuration.isDetailActionEnabled && componentData?.let { ComponentDataUtils.detail(it, ComponentDetailKey) } != null ||
            configuration.isCastEnabled ||
            configuration.isMenuEnabled ||
            actionDispatcher != null
        ) {
            return { ActionContent(componentData, actionState, primaryAction) }
        }

        return null
    }

    /**
     * Shows the formatted toast message, if any, together with its action.
     */
    @Composable
    fun RenderToast(toast: ZalraTiaViewState.Toast?) {
        if (toast != null) {
            // The message and its args go through the injected formatter. A null or blank result
            // shows no toast at all.
            val message = personalizationMessageFunction(toast.message, toast.args)
            if (message != null && !message.isBlank()) {
                // The toast's dismiss handler sends Default through dismissToast.
                Toast(
                    message,
                    toastAction(toast),
                    { dismissToast() }
                )
            }
        }
    }

    // switchMap subscribes a fresh inner stream on every lifecycle event and drops the previous
    // one, so only the latest event's side effects stay active.
    fun bindSideEffects(): Observable<out Any> =
        lifeCycleEvents.switchMap { event: LifecycleEvent -> sideEffectsFor(event) }

    @Composable
    fun ScrollableTabs(
        modifier: Modifier,
        style: TabStyle,
        tabs: ImmutableList<TabItem>,
        selectedTabIndex: Int,
        minTabWidth: Dp,
        onSelectTab: (Int, TabItem) -> Unit,
    ) {
        // A single tab needs no tab row
        if (1 >= tabs.size) {
            return
        }

        Column(modifier = modifier) {
            // The theme's tab colors are used as they are unless a provider exists; if one does,
            // it may adjust them for the current dark theme setting.
            var colors = Theme.colors.tabs
            if (tabColorsProvider != null) {
                colors = tabColorsProvider.adjust(colors, LocalThemeSettings.current.isDarkTheme.value)
            }
            val tabColors = colors

            EntityTabRow(
                selectedTabIndex,
                Modifier.wrapContentWidth().wrapContentHeight(),
                style.edgePadding,
                tabColors.background,
                tabAlignment = style.alignment,
                minTabWidth = minTabWidth,
                indicator = { tabPositions -> TabIndicator(selectedTabIndex, style, tabColors, tabPositions) },
                divider = { TabDivider(tabColors) },
                tabs = { TabItems(tabColors, tabs, selectedTabIndex, Dimensions(), onSelectTab) },
            )
            // The bottom padding is drawn after the row, inside the same column, using the entity
            // theme's palette.
            TabBottomPadding(Dimensions(), EntityTheme.current().palette)
        }
    }

    /**
     * Hosts the cast button view in a fixed-size frame.
     */
    @Composable
    fun RowScope.CastAction(createCastButton: (FrameLayout) -> Unit) {
        // The factory runs when the view is created, so createCastButton adds its child view once
        // per created frame rather than on every recomposition.
        AndroidView(
            factory = { context: Context -> FrameLayout(context).apply { createCastButton(this) } },
            modifier = Modifier.size(40.dp),
        )
    }

    /**
     * Dispatches the action that matches the uri of the component action.
     */
    fun syncData(componentData: ComponentData, action: ComponentAction) {
        // Matching is by the action's uri. TRACK only sends a tracking event and dispatches
        // nothing. ROUTE opens a text route from the metadata value, using an empty string when
        // that value is null. Any uri not listed is tracked as a click and then opened as a uri,
        // in that order.
        when (action.uri) {
            ComponentActionUris.PLAY -> dispatch(ZalraTiaAction.Play(componentData))
            ComponentActionUris.SHARE -> dispatch(ZalraTiaAction.Share(componentData))
            ComponentActionUris.ADD -> dispatch(ZalraTiaAction.Add(componentData))
            ComponentActionUris.REMOVE -> dispatch(ZalraTiaAction.Remove(componentData))
            ComponentActionUris.DOWNLOAD -> dispatch(ZalraTiaAction.Download(componentData))
            ComponentActionUris.CANCEL_DOWNLOAD -> dispatch(ZalraTiaAction.CancelDownload(componentData))
            ComponentActionUris.DELETE_DOWNLOAD -> dispatch(ZalraTiaAction.DeleteDownload(componentData))
            ComponentActionUris.FOLLOW -> dispatch(ZalraTiaAction.Follow(componentData))
            ComponentActionUris.UNFOLLOW -> dispatch(ZalraTiaAction.Unfollow(componentData))
            ComponentActionUris.TRACK -> courier.send(ActionTrackedEvent(action.trackingData))
            ComponentActionUris.ROUTE -> dispatch(
                ZalraTiaAction.OpenRoute(Route.Text(action.metadata.value ?: "", false))
            )

            else -> {
                courier.send(ActionClickedEvent(action.trackingData, action.metadata.value))
                dispatch(ZalraTiaAction.OpenUri(action.uri))
            }
        }
    }

    /**
     * The action shown on the toast of a personalization result.
     */
    @Composable
    fun personalizationSuccessToastAction(toast: ZalraTiaViewState.Toast.Personalization): ToastAction? =
        when (toast.result) {
            is PersonalizationResult.Confirmed -> uiState?.successToast?.let { config ->
                ToastAction(
                    config.text,
                    config.icon,
                    { openPersonalizationToast(config) }
                )
            }

            is PersonalizationResult.Undoable -> ToastAction(
                stringResource(R.string.undo)
            ) { undoPersonalization(toast) }

            else -> null
        }

    @Composable
    fun CleanupNavigationIfNotLoaded(
        state: EntityViewState,
        navigator: Any?,
    ) {
        // Any navigator that is not a NavHostController (none, for a renderer without one) makes
        // this a no-op.
        if(navigator !is NavHostController) return
        // The owner comes from the composition. With no owner, store is null and nothing is
        // attached.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        val store = viewModelStoreOwner?.viewModelStore
        // The lambda is remembered per navigator, state and store. SideEffect runs it after every
        // successful composition, so the check repeats until the layout reaches Loaded.
        SideEffect(remember(navigator,state,store) { {
            // The store is attached only while the layout has not loaded and an owner supplied a store.
            if (state.status !is EntityViewState.Status.Loaded && store != null) {
                navigator.setViewModelStore(store)
            }
        } })
    }
    @Composable
    fun Sections(
        title: SectionRenderer.Header,
        sections: ImmutableList<Section>,
        spacingUnit: Int,
    ) {
        // Only a FragmentModule layout manages fragments here. The id list is rebuilt when the
        // sections instance changes, and the LaunchedEffect keyed on it runs again.
        if(layoutModule is FragmentModule) {
            // Remove all Fragment components whose tag is not in the current list of sections.
            var visibleSections by remember(sections) {
                mutableStateOf(sections.map { it.id })
            }
            LaunchedEffect(visibleSections) {
                // One transaction removes every fragment whose tag is not among the current
                // section ids. commitAllowingStateLoss lets the commit go through even after the
                // state has been saved.
                fragmentManager.beginTransaction().let { fragTx ->
                    fragmentManager.fragments.forEach { frag ->
                        if (frag.tag !in visibleSections) {
                            fragTx.remove(frag)
                        }
                    }
                    fragTx.commitAllowingStateLoss()
                }
            }
        }
        // With no sections nothing is rendered. The fragment cleanup above has still run, and with
        // an empty id list it removes every fragment it finds.
        if(sections.isEmpty()) return
        sectionsHost.render(title,sections,spacingUnit,::dispatchDetailAction)
    }
    @Composable
    fun ColumnWithShapeBasedOnAppBarScrim(
        scrimState: ScrimState?,
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // A shape is used only when the scrim is off and the theme's large shape has a top part;
        // any other scrim state leaves the modifier as given.
        val scrimBasedShape =
            AppTheme.shapes.large.top?.takeIf { scrimState == ScrimState.SCRIM_OFF }
        val modifierToApply = if(scrimBasedShape != null) {
            // background comes before clip in the chain, so it fills the unclipped bounds and only
            // what follows, the column's content, is clipped.
            modifier
                .background(AppTheme.colors.surface.base)
                .clip(scrimBasedShape)
        } else modifier
        Column(
            modifier = modifierToApply,
            content = content,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        )
    }
    @Composable
    fun SetupScrollToTop(topAppBarScrollBehavior: TopAppBarScrollBehavior) {
        // Remembered so one flow is built per composition entry. mapIndexed numbers the requests,
        // and the collector only uses their arrival.
        val scrollRequestQueue = remember {
            scrollToTopEvents
                .mapIndexed { index, _ -> index }
                .asFlow()
        }
        // Keyed on the remembered flow, so collection starts once and is cancelled when this
        // leaves composition.
        LaunchedEffect(scrollRequestQueue) {
            scrollToTop(scrollRequestQueue,topAppBarScrollBehavior)
        }
    }
    @Composable
    fun CuentoScrollableTab(
        modifier: Modifier = Modifier,
        tabCount: Int,
        index: Int,
        selectedTabIndex: Int,
        tabColors: Subtitle,
        theme: Link,
        tab: Section,
        onClick: (Int, Section) -> Unit,
    ) {
        // Spacers of half a spacing unit sit on each inner side. With spacingUnit 8, adjacent tabs
        // are 4.dp + 4.dp = 8.dp apart, the first tab has no leading spacer, and the last has no
        // trailing one.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (index > 0) { /// If it is not first element then put padding start
                Spacer(
                    modifier = Modifier
                        .width((theme.spacingUnit() * 0.5f).dp)
                )
            }
            // The label gets 16.dp of horizontal and 12.dp of vertical padding inside the tab, and
            // its font size comes from the theme's subtitle.
            Tab(
                selected = index == selectedTabIndex,
                onClick = {
                    onClick(index,tab)
                },
                modifier = modifier,
                selectedContentColor = tabColors.selectedColor(),
                unselectedContentColor = tabColors.unselectedColor(),
                content = {
                    Text(
                        text = tab.title,
                        textAlign = TextAlign.Center,
                        fontSize = theme.subtitle.handleSize,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            )
            if (index < tabCount - 1) { /// If it is not last element then put padding end
                Spacer(
                    modifier = Modifier
                        .width((theme.spacingUnit() * 0.5f).dp)
                )
            }
        }
    }

    @Composable
    override fun applyTheme(content: @Composable () -> Unit) {
        // Applies the application theme in the configured style around all content passed to it.
        AppTheme(applicationTheme, configuration.themeStyle()) {
            content()
        }
    }

    @Composable
    fun StatusBar(color: Color) {
        // Drawn only when configured. Its height equals the top inset of the system bars, so it
        // covers exactly the status bar area.
        if (configuration.drawStatusBarBackground) {
            Box(
                modifier = Modifier
                    .testTag("zalraTiaStatusBarBackground")
                    .fillMaxWidth()
                    .height(WindowInsets.systemBars.asPaddingValues().calculateTopPadding())
                    .background(color),
            )
        }
        val view = LocalView.current
        // Edit mode is skipped, so previews never call the window code.
        if (!view.isInEditMode) {
            val isDark = isSystemInDarkTheme()
            // Keyed on Unit, so the icon appearance is set once per composition entry using the
            // dark theme value read at that time; later theme changes do not re-run it.
            LaunchedEffect(Unit) {
                view.statusBarTheme(isDark)
            }
        }
    }

    // Returns two streams, state updates first and side effects second.
    override fun observables(): List<Observable<*>> =
        listOf(
            observeState(),
            observeActions(),
        )

    @Composable
    fun CuentoTab(
        modifier: Modifier = Modifier,
        tabCount: Int,
        index: Int,
        selectedIndex: Int,
        colors: TabColors,
        dimensions: Dimensions,
        section: Section,
        onTabSelected: (Int, Section) -> Unit,
    ) {
        // Each inner side gets half the tab spacing. With tabSpacing 16.dp, two neighbouring tabs
        // are 8.dp + 8.dp = 16.dp apart.
        Row {
            // Half of the tab spacing on each side that borders another tab.
            if (index > 0) {
                Spacer(Modifier.width(dimensions.tabSpacing * 0.5f))
            }
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabSelected(index, section) },
                modifier = modifier,
                text = { TabLabel(section, index, selectedIndex, AppTheme.current.tabStyle) },
                selectedContentColor = colors.selectedContentColor,
                unselectedContentColor = colors.unselectedContentColor,
            )
            if (index < tabCount - 1) {
                Spacer(Modifier.width(dimensions.tabSpacing * 0.5f))
            }
        }
    }

    @Composable
    fun TabBottomPadding(dimensions: Dimensions, palette: Palette) {
        // Zero or negative padding draws nothing; a positive value draws a full-width strip in the
        // palette's tab background.
        val bottomPadding = dimensions.tabBottomPadding
        if (bottomPadding > 0.dp) {
            Spacer(
                Modifier
                    .height(bottomPadding)
                    .fillMaxWidth()
                    .background(palette.tabBackground),
            )
        }
    }

    @Composable
    fun toastAction(content: ZalraTiaViewState.Toast): ToastAction? =
        if (content is ZalraTiaViewState.Toast.Personalization) {
            personalizationSuccessToastAction(content)
        } else {
            null
        }

    @Composable
    fun Tabs(
        modifier: Modifier,
        dimensions: Dimensions,
        tabs: ChildrenSlot<Section>,
        selectedTabIndex: Int,
        onTabSelected: (Int, Section) -> Unit,
    ) {
        // A single tab gets no tab row.
        if (1 >= tabs.size) {
            return
        }
        Column(modifier = modifier) {
            val palette = EntityTheme.current().palette
            // When tabs go below the action buttons, the row is pushed down by the buttons' height
            // converted to dp.
            val tabRowModifier = if (configuration.tabsBelowActionButtons) {
                Modifier.padding(top = toDp(actionButtons.height()))
            } else {
                Modifier
            }
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = tabRowModifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                containerColor = palette.tabBackground,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                        color = palette.indicator,
                    )
                },
                divider = { HorizontalDivider(color = palette.divider) },
            ) {
                // Each tab gets the full count so it can leave out the outer spacers on the first
                // and last tab.
                tabs.forEachIndexed { index, section ->
                    CuentoTab(
                        tabCount = tabs.size,
                        index = index,
                        selectedIndex = selectedTabIndex,
                        colors = palette.tabColors,
                        dimensions = dimensions,
                        section = section,
                        onTabSelected = onTabSelected,
                    )
                }
            }
            TabBottomPadding(dimensions, palette)
        }
    }

    @Composable
    override fun renderView(viewState: EntityViewState) {
        // Kept so code outside composition (the streams of observables()) reads the latest state.
        this.viewState = viewState

        // Chosen from the current state on each composition: pinned or from the collapsing helper.
        val appBarBehavior = createScrollBehavior(viewState)
        rememberTopAppBarBlurEffect(appBarBehavior)

        val headerScrimState = ZHeaderScrim()
        // Starts at 0.dp with the enabled flag false. LoadedContent and TopBar may then write
        // heights into it, and TopBar reads its enabled flag.
        val downloadState = ZDownloadState(0.dp, false)
        CompositionLocalProvider(
            LocalNestedScrollConnection provides appBarBehavior.nestedScrollConnection,
            LocalDownloadState provides downloadState
        ) {
            // Descendants read the nested scroll connection and the download state through these
            // locals rather than through parameters.
            ZalraTiaContent(appBarBehavior, viewState, headerScrimState, downloadState)
        }
    }

    // The blur behind a scrolled top bar needs Haze, which the build doesn't have (README): the
    // bar is drawn on its opaque background instead.
    @Composable
    private fun rememberTopAppBarBlurEffect(behavior: TopAppBarScrollBehavior) = Unit

    @Composable
    private fun ZalraTiaContent(
        behavior: TopAppBarScrollBehavior,
        viewState: EntityViewState,
        headerScrimState: HeaderScrimState,
        downloadState: DownloadState,
    ) {
        ThemedContent {
            // The scaffold is themed. Scroll-to-top collection below sits outside the theme
            // wrappers because it draws nothing.
            renderScaffold(behavior, viewState, headerScrimState, downloadState)
        }
        SetupScrollToTop(behavior)
    }

    @Composable
    private fun renderScaffoldContent(
        state: EntityViewState,
        headerScrimState: HeaderScrimState,
        downloadState: DownloadState,
        padding: PaddingValues,
    ) = ViewContent(state, TabSelectionState(::dispatchActionSelect), downloadState, padding, headerScrimState)

    // The page's lead: the header slot with the page's action row.
    @Composable
    private fun ViewContentContainer(modifier: Modifier, loadedState: EntityTabState.Loaded) {
        // The modifier carries LoadedContent's measurement, padding and zIndex in edge-to-edge
        // mode.
        Box(modifier = modifier) {
            // The header slot receives the loaded state and a composable that fills the action row
            // from the page's data.
            header(loadedState) {
                actions { renderActions(this, loadedState.data, null, null) }
            }
        }
    }

    // The page's logo stands in the app bar's navigation icon slot.
    @Composable
    private fun EntityHeader(page: ComponentData) = logo(Modifier)

    // The title of the page's lead when it is a heading.
    private fun entityTitleContent(data: ComponentData?): (@Composable () -> Unit)? =
        (data?.block as? ContentBlock.Block.Heading2)?.text?.let { text -> { renderTitle(text) } }

    // The app bar has no help entry: the page's actions stand in its header.
    private fun helpContent(tab: EntityTabState): (@Composable () -> Unit)? = null

    // A tap on the success toast's button opens what it points at.
    private fun openPersonalizationToast(config: ConfiguredPresenter.SuccessToast) {
        // Loads the uri configured for the success toast.
        dispatch(BriveTia.Load(config.uri))
    }

    // Undo sends the toast's action back, which reverses it; the toast goes.
    private fun undoPersonalization(toast: ZalraTiaViewState.Toast.Personalization) {
        // The whole personalization toast is sent in the Undo action, not only its result.
        dispatch(BriveTia.Undo(toast))
    }

    private fun dismissToast() {
        // Closing a toast sends Default, the same action as dispatchDefaultAction.
        dispatchDefaultAction()
    }

    // Errors of the error screen's component actions go the way of the page's own actions.
    private fun handleErrorAction(action: Any?) {
        (action as? ComponentAction)?.let(::dispatchAction)
    }

    // The content updates gathered between resumes, and the data reloaded on each resume.
    private fun observeState(): Observable<BriveTia> =
        observeContentUpdates().mergeWith(lifeCycleEvents.switchMap(::reloadOnResume))

    // Side effects come only from the lifecycle-driven on-demand refresh stream.
    private fun observeActions(): Observable<out Any> = bindSideEffects()

    // While resumed, each on-demand refresh reloads the layout; other events stop listening.
    private fun sideEffectsFor(event: LifecycleEvent): Observable<out Any> =
        if (isDefaultEvent(event)) {
            // Each on-demand refresh maps to a Data action for the layout currently in viewState.
            // The switchMap in bindSideEffects ends this listening at the next lifecycle event.
            onDemandRefreshTrigger().map { BriveTia.Data(viewState.layoutIdentifier) }
        } else {
            Observable.never()
        }

    // Each request expands the app bar again and asks for the shown section to scroll to its top.
    private suspend fun scrollToTop(requests: Flow<Int>, behavior: TopAppBarScrollBehavior) {
        // Every request resets both offsets to 0f, which expands the app bar and clears its
        // content offset, before dispatching ScrollToTop for the content.
        requests.collect {
            behavior.state.heightOffset = 0f
            behavior.state.contentOffset = 0f
            dispatch(PersonalizationIntent.ScrollToTop)
        }
    }

    private fun clearGraph(navController: NavHostController) {
        // popBackStack returns false once nothing is left to pop, which ends the loop.
        while (navController.popBackStack()) {
            // Pops until the back stack is empty.
        }
    }

    // Light status bar icons over a light theme, light icons over a dark one.
    private fun View.statusBarTheme(isDark: Boolean) {
        // When the view's context is not an Activity there is no window to change, and the call
        // returns without effect.
        val window = (context as? Activity)?.window ?: return
        WindowCompat.getInsetsController(window, this).isAppearanceLightStatusBars = !isDark
    }

    // ── Top Bar ─────────────────────────────────────────────────────────────

    @Composable
    fun TopBar(
        state: EntityTabState,
        subtitle: String?,
        isExpanded: Boolean = true,
        scrollBehavior: TopAppBarScrollBehavior,
        headerScrimState: HeaderScrimState,
        onHeightChanged: (Dp) -> Unit
    ) {
        // HIDE skips the whole top bar: no status bar background, no app bar and no height
        // reports.
        if (configuration.topBarMode == Theme.HIDE) return
        // The download action needs both the SHOW setting and support reported by
        // sessionHandler. Either one alone hides it.
        val isDownloadEnabled =
            configuration.downloadButton == DownloadModule.SHOW && sessionHandler.isDownloadSupported()

        // animateColorAsState fades the background whenever the provider's palette or the download
        // state's enabled flag changes the target surface color.
        val cuentoColors = AppTheme.colors.palette
        // The provider may replace the palette, e.g. while the download state is active.
        val backgroundColor by animateColorAsState(
            targetValue = (interactionTrackerProvider?.colorsFor(
                cuentoColors,
                LocalDownloadState.current.enabled.value
            ) ?: cuentoColors).surface,
            label = "topBarBackground"
        )

        Box(
            modifier = Modifier.testTag("zalraTiaTopBar"),
            contentAlignment = Alignment.TopStart,
        ) {
            // The status bar background is drawn first in the same Box, so the app bar is laid
            // over it.
            StatusBar(backgroundColor)
            LayoutCuentoCollapsingAppBar(
                tab = state,
                behavior = scrollBehavior,
                subtitle = subtitle,
                isExpanded = isExpanded,
                isActionsEnabled = isDownloadEnabled,
                headerScrimState = headerScrimState,
                onHeightChanged = onHeightChanged,
                backgroundColor = backgroundColor
            )
        }
    }

    // ── Collapsing Top App Bar ──────────────────────────────────────────────

    @Composable
    private fun LayoutCuentoCollapsingAppBar(
        tab: EntityTabState,
        behavior: TopAppBarScrollBehavior,
        subtitle: String?,
        isExpanded: Boolean,
        isActionsEnabled: Boolean,
        headerScrimState: HeaderScrimState,
        onHeightChanged: (Dp) -> Unit,
        backgroundColor: Color = AppTheme.colors.palette.surface,
    ) {
        val dimens = AppTheme.dimens.appBar
        val colors = AppTheme.colors.palette
        val density = LocalDensity.current
        // Starts at 0.dp, so the first measured height is always reported.
        var headerHeightDp by remember { mutableStateOf(0.dp) }

        ZCollapsingAppBar(
            modifier = Modifier
                .statusBarsPadding()
                .onGloballyPositioned { coordinates ->
                    val heightDp = with(density) { coordinates.size.height.toDp() }
                    // The height is reported only when it changes, and after the remembered value
                    // has been updated.
                    if (heightDp != headerHeightDp) {
                        headerHeightDp = heightDp
                        onHeightChanged(heightDp)
                    }
                },
            navigationIconLayoutParams = sessionHandler.navigationIconLayout(),
            navigationIcon = headerContent(tab),
            title = subtitleContent(tab, subtitle),
            actions = if (isActionsEnabled) {
                // The download action is provided only when both the SHOW setting and session
                // support allow it, and its click goes to the activity helper.
                sessionHandler.downloadAction(activityHelper::onDownloadClick)
            } else null,
            help = helpContent(tab),
            isExpanded = isExpanded,
            appBarScroll = behavior,
            scrollMode = if (configuration.disableParallax) ScrollMode.NORMAL else ScrollMode.PARALLAX,
            containerColor = backgroundColor,
            rowHeight = dimens.rowHeight,
            showButtonBackground = tab is EntityTabState.Loaded && !tab.sections.isEmpty(),
            headerScrimState = headerScrimState,
            enableLandscapeToolbarPadding = configuration.landscapeToolbarPadding,
            navigationIconPadding = dimens.navigationIconPadding,
            navigationIconColor = colors.icon,
            navigationIconSize = dimens.navigationIconSize
        )
    }

    private fun headerContent(tab: EntityTabState): (@Composable () -> Unit)? {
        // Any state other than Loaded, or Loaded with null data, leaves the navigation icon slot
        // empty.
        val page = (tab as? EntityTabState.Loaded)?.data ?: return null
        return { EntityHeader(page) }
    }

    // An explicit subtitle wins over the title taken from the loaded page.
    private fun subtitleContent(
        tab: EntityTabState,
        subtitle: String?
    ): (@Composable () -> Unit)? {
        if (subtitle != null) {
            return { renderTitle(subtitle) }
        }
        // Without an explicit subtitle, the title comes from the loaded page's data, or is null
        // when there is none.
        return entityTitleContent((tab as? EntityTabState.Loaded)?.data)
    }

    // ── Download Dialog ─────────────────────────────────────────────────────

    @Composable
    private fun DownloadDialog(
        downloadState: EntityDialogState?,
        callbacks: ZalraTiaModule
    ) {
        // Only an Active dialog state has data; any other state, or null, gives null and therefore
        // no dialog.
        val activeData = (downloadState as? EntityDialogState.Active)?.data
        val component = activeData?.block

        // Keyed on the block, so the dialog is rebuilt only when the block changes. A null block
        // removes it through the effect's disposal.
        DisposableEffect(component) {
            downloadDialogEffect(activeData, callbacks)
        }
    }

    // ── Tab Row ─────────────────────────────────────────────────────────────

    @Composable
    private fun LayoutTabRow(
        modifier: Modifier,
        section: EntityTabState.Loaded,
        onTabSelected: TabSelectionState,
    ) {
        val children = section.sections
        // selectedId is used directly as the tab row's selected index.
        val index = section.selectedId

        // The sections are copied into an immutable list for the tab row.
        CuentoTabRow(
            modifier = modifier,
            children = children.toImmutableList(),
            tabIndex = index,
            onTabSelected = { position: Int, tab: TabItem -> onTabSelected.onTabSelected(position, tab) }
        )
    }

    @Composable
    private fun CuentoTabRow(
        modifier: Modifier,
        children: ChildrenSlot<TabItem>,
        tabIndex: Int,
        onTabSelected: (Int, TabItem) -> Unit
    ) {
        // Providing null for the ripple configuration turns off the ripple on the tabs composed
        // inside.
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            TabRowContent(modifier, children, tabIndex, onTabSelected)
        }
    }
}
