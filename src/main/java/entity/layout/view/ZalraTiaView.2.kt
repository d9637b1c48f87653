package entity.layout.view

import activity.ActivityHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import base.BasePresenter
import brivetia.BriveTia
import brivetia.EntityViewState
import components.TabIndicators
import components.TabPosition
import app.cards2.ComponentData
import content.downloadStateFor
import content.reloadUri
import download.DownloadStateSource
import handler.ActionHandler
import ids.ContentId
import immutable.ItemList
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.UUID
import layout.EntityLayoutProvider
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

class ZalraTiaView(
    val featureFlags: ZalraTiaConfiguration,
    val title: Function4<Any?, Any?, Any?, Any?, Unit>,
    val fragmentManager: FragmentManager,
    val actionButtons: ActionButtons,
    val activityHelper: ActivityHelper,
    val eventSource: Observable<LifecycleEvent>,
    val refreshTrigger: FeaturePageRefreshTrigger,
    val dataProvider: EntityDataProvider,
    val actionHandler: ActionHandler?,
    val layoutProvider: EntityLayoutProvider,
) : BasePresenter() {

    val eventStream: Observable<*>

    var viewState: EntityViewState

    // Collects content updates between two resumes and emits an update action when any arrived.
    private fun observeContentUpdates(): Observable<BriveTia> {
        // The first resume is skipped so it does not close a buffer. Each later resume closes one,
        // so updates that arrive between two resumes are emitted together at the second.
        val resumes = eventSource
            .filter(::isDefaultEvent)
            .skip(1)
        return refreshTrigger()
            .asObservable()
            .toV2Observable()
            .buffer(resumes)
            .flatMapMaybe(::madeMapUpdatesToAction)
    }

    /**
     * Only a Resume subscribes to the data provider. Every other event maps to a source that never
     * emits.
     */
    private fun reloadOnResume(event: LifecycleEvent): ObservableSource<BriveTia> =
        if (event == LifecycleEvent.Resume) {
            dataProvider()
                .asObservable()
                .toV2Observable()
                .flatMapMaybe(::madeMapDataToAction)
        } else {
            Observable.never()
        }

    private fun isDefaultEvent(it: LifecycleEvent) = it == LifecycleEvent.Resume

    /**
     * An empty buffer gives an empty Maybe, so a resume with no updates sends nothing. Any
     * non-empty list, even one with five entries, sends a single Updates action.
     */
    private fun madeMapUpdatesToAction(contentUpdates: List<*>): MaybeSource<BriveTia> =
        (if (contentUpdates.isNotEmpty()) BriveTia.Updates(viewState.uri) else null).toMaybe()

    /**
     * The change itself is not used. Each change sends Data for the current viewState uri.
     */
    private fun madeMapDataToAction(change: DataChange): MaybeSource<BriveTia> =
        BriveTia.Data(viewState.uri).toMaybe()

    private fun dispatchDefaultAction() {
        sendAction(BriveTia.Default)
    }

    /**
     * Load is sent before Default, so the new uri is requested before the default action follows.
     */
    private fun dispatchContentLoaded(toast: PersonalizationToast) {
        sendAction(BriveTia.Load(toast.uri))
        sendAction(BriveTia.Default)
    }

    private fun dispatchDetailAction(item: EntityViewState.Sections.Item) {
        sendAction(BriveTia.Detail(item.id))
    }

    @Composable
    private fun renderActions(
        rowScope: RowScope,
        contentActionUri: ComponentData?,
        id: ContentId?,
        reference: ContentReference.Kind?,
    ) {
        if (actionHandler != null) {
            renderCastAction(rowScope, actionHandler::inflate)
        }

        val downloadState =
            contentActionUri?.let { downloadStateFor(it, DownloadStateSource) }

        if (featureFlags.isEntityActionEnabled() && downloadState != null) {
            // When toViewAction returns null, the click sends nothing.
            actionButtons.downloadButton(downloadState) {
                toViewAction(contentActionUri, downloadState)?.let { sendAction(it) }
            }()
        }
        // Selection needs both an id and a reference kind.
        if (id != null && reference != null && featureFlags.isSelectionEnabled()) {
            actionButtons.selectionButton { sendAction(BriveTia.Selection(id, reference)) }()
        }
        if (featureFlags.isBackEnabled()) {
            actionButtons.backButton { sendAction(BriveTia.Back) }()
        }
        if (featureFlags.isReloadEnabled()) {
            actionButtons.reloadButton { sendAction(BriveTia.Load(reloadUri())) }()
        }
    }

    private fun setupNavGraph(
        viewState: EntityViewState,
        navController: NavHostController,
        viewModelStore: ViewModelStore?,
    ) {
        // The graph is rebuilt only while the state is not Loaded.
        if (viewState.status !is EntityViewState.Status.Loaded) {
            try {
                // The store can only be set before any destination exists. A null store throws
                // here, and the catch below leaves the graph as it was.
                if (navController.currentDestination == null) {
                    navController.setViewModelStore(requireNotNull(viewModelStore))
                }

                clearGraph(navController)

                // A random route keeps each rebuilt graph's start route distinct from the cleared
                // one.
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

    @Composable
    private fun renderTabIndicator(
        selectedIndex: Int,
        tabs: ComponentTabs,
        colors: TabColors,
        tabPositions: List<TabPosition>,
    ) {
        // selectedIndex must lie in 0 until tabPositions.size. With three tabs, index 2 marks the
        // last tab.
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
            scrollableTab(
                Modifier.background(if (selectedIndex == index) backgrounds.selected else backgrounds.unselected),
                items.size,
                index,
                selectedIndex,
                backgrounds,
                tabs,
                item,
                onTabClick,
            )
        }
    }
}
