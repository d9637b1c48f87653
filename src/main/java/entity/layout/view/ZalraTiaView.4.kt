package entity.layout.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import appbar.HeaderScrimState
import app.zalratia.ArgumentsHolder
import app.cards2.ComponentAction
import app.cards2.ComponentData
import download.DownloadStatus.DownloadStateValue
import helper.ActivityHelper
import cards.compose.ui.LoadingView
import personalization.EntityIntent
import brivetia.EntityViewState
import brivetia.EntityViewState.EntityTabState
import presentation.BasePresenter
import screen.DownloadState
import sections.Section

class ZalraTiaView(
    private val featureFlags: ZalraTiaConfiguration,
    private val header: @Composable (
        dataHandler: ComponentData,
        actionHandler: (action: ComponentAction) -> Unit) -> Unit,
    private val title: @Composable (
        text: String,
        iconUrl: String?) -> Unit,
    private val collapsible: Boolean,
    private val actionButtons: ScrollBehaviorFactory,
    private val activityHelper: ActivityHelper,
    private val errorView: ErrorViewState,
    private val layoutProvider: LoadingView,
) : BasePresenter() {

    @Composable
    fun renderError(events: ArgumentsHolder) {
        return when (errorView) {
            is ErrorViewState.Content -> errorView.content().render(
                ::handleErrorAction,
                { dispatchBannerEvent(events) },
            )
        }
    }

    @Composable
    fun renderLoaded(
        state: EntityTabState.Content,
        tabs: EntityDialogs.DialogState,
        appBar: HeaderScrimState,
        padding: PaddingValues,
        onBarHeight: (Dp) -> Unit,
    ) = columnWithShapeBasedOnAppBarScrim(appBar.scrim) {
        renderLoadedColumn(state, tabs, onBarHeight, padding)
    }

    @Composable
    fun createScrollBehavior(state: EntityViewState): TopAppBarScrollBehavior = when {
        // Pinned only when the content has a header and no tabs; otherwise the factory picks
        // collapsing or not from the scroll flag.
        state.tab is EntityTabState.Content &&
            (state.tab as EntityTabState.Content).tabs.isEmpty() &&
            (state.tab as EntityTabState.Content).header != null -> TopAppBarDefaults.pinnedScrollBehavior()
        else -> actionButtons.behaviorFor(
            ScrollFlags.COLLAPSING_SCROLL_ENABLE == featureFlags.scrollFlag()
        )()
    }

    fun ComponentData.toViewAction(downloadState: DownloadStateValue): EntityIntent? {
        // Idle yields no intent; Success opens only once its result is completed and otherwise
        // falls back to Default, like Pending and Loading.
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

    @Composable
    private fun renderHeader(component: ComponentData) = header(
        component,
        { action -> handleAction(component, action) }
    )

    @Composable
    private fun renderTitle(text: String) = title(text, null)

    @Composable
    private fun renderTopBar(
        state: EntityViewState,
        scroll: TopAppBarScrollBehavior,
        hasActions: HeaderScrimState,
        shouldUseContrastColor: DownloadState,
    ) = TopBar(
        state.tab,
        state.title,
        collapsible,
        scroll,
        hasActions,
        { height -> updateTopBarHeight(shouldUseContrastColor, height) }
    )

    @Composable
    private fun renderScaffold(
        scroll: TopAppBarScrollBehavior,
        state: EntityViewState,
        hasActions: HeaderScrimState,
        shouldUseContrastColor: DownloadState,
    ) {
        val scrollModifier = Modifier.nestedScroll(scroll.nestedScrollConnection)
        Scaffold(
            // Without drawing behind the system bars the content is padded by them instead.
            modifier = if (!featureFlags.drawsBehindSystemBars()) {
                // Consuming the system-bar insets after padding for them keeps the Scaffold from
                // padding the content a second time.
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
        // boundsInRoot is in pixels measured from the root's top, so this is the bar's bottom
        // edge, not its own height; for example, 210 px at density 2.625 gives 80 dp.
        val bottom = density.run { coordinates.boundsInRoot().bottom.toDp() }
        // Writing the state and calling onHeight only on change keeps repeated layout passes with
        // the same position from re-triggering recomposition and re-notifying the caller.
        if (heightState.value != bottom) {
            heightState.value = bottom
            onHeight(bottom)
        }
    }
}
