package entity.layout.view

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import presenter.BasePresenter

import app.immutable.ChildrenSlot
import brivetia.EntityViewState
import brivetia.EntityViewState.EntityDialogState
import brivetia.EntityViewState.EntityTabState

import appbar.HeaderScrimState
import appbar.ScrollMode
import appbar.ZCollapsingAppBar
import appbar.ZHeaderScrim
import uistate.LocalDownloadState
import theme.AppTheme
import app.events2.ObservableProvider
import tokens.ZDownloadState
import helpers.ActivityHelper
import layoutmodule.ZalraTiaModule
import scrolling.LocalNestedScrollConnection
import tabs.TabItem

class ZalraTiaView(
    private val configuration: ZalraTiaConfiguration,
    private val actionViewModule: SessionHandler,
    private val actionHandler: ActivityHelper,
    private val interactionTrackerProvider: ObservableProvider?
) : BasePresenter() {

    private lateinit var currentViewState: EntityViewState

    @Composable
    override fun View(viewState: EntityViewState) {
        // Kept so code outside composition can read the latest state. Being lateinit, reading it
        // before the first View call throws.
        currentViewState = viewState

        val appBarBehavior = rememberAppBarScrollBehavior(viewState)
        rememberTopAppBarBlurEffect(appBarBehavior)

        val headerScrimState = ZHeaderScrim()
        val downloadState = ZDownloadState(0.dp, false)
        // Descendants scrolling through this connection drive the app bar's collapse, which lets
        // the top bar follow the content.
        CompositionLocalProvider(
            LocalNestedScrollConnection provides appBarBehavior.nestedScrollConnection,
            LocalDownloadState provides downloadState
        ) {
            ZalraTiaContent(appBarBehavior, viewState, headerScrimState, downloadState)
        }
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
        // In HIDE mode nothing is drawn, so onHeightChanged is never called for this bar.
        if (configuration.topBarMode == Theme.HIDE) return
        // The download action needs both the SHOW setting and support reported by
        // actionViewModule. Either one alone hides it.
        val isDownloadEnabled =
            configuration.downloadButton == DownloadModule.SHOW && actionViewModule.isDownloadSupported()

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
            TopBarBackground(backgroundColor)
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
        // Last reported header height. It starts at 0.dp, so a header measured at zero height is
        // never reported.
        var headerHeightDp by remember { mutableStateOf(0.dp) }

        ZCollapsingAppBar(
            modifier = Modifier
                .statusBarsPadding()
                .onGloballyPositioned { coordinates ->
                    val heightDp = with(density) { coordinates.size.height.toDp() }
                    // onGloballyPositioned runs after every layout pass, so the callback fires
                    // only when the measured height actually differs from the last reported one.
                    if (heightDp != headerHeightDp) {
                        headerHeightDp = heightDp
                        onHeightChanged(heightDp)
                    }
                },
            navigationIconLayoutParams = actionViewModule.navigationIconLayout(),
            navigationIcon = headerContent(tab),
            title = subtitleContent(tab, subtitle),
            actions = if (isActionsEnabled) {
                actionViewModule.downloadAction(actionHandler::onDownloadClick)
            } else null,
            help = helpContent(tab),
            isExpanded = isExpanded,
            appBarScroll = behavior,
            scrollMode = if (configuration.disableParallax) ScrollMode.NORMAL else ScrollMode.PARALLAX,
            containerColor = backgroundColor,
            rowHeight = dimens.rowHeight,
            showButtonBackground = tab is EntityTabState.Loaded && !tab.tabs.isEmpty(),
            headerScrimState = headerScrimState,
            enableLandscapeToolbarPadding = configuration.landscapeToolbarPadding,
            navigationIconPadding = dimens.navigationIconPadding,
            navigationIconColor = colors.icon,
            navigationIconSize = dimens.navigationIconSize
        )
    }

    private fun headerContent(tab: EntityTabState): (@Composable () -> Unit)? {
        // Until the tab is Loaded there is no header, and the app bar receives null for its
        // navigation icon content.
        val page = (tab as? EntityTabState.Loaded)?.data ?: return null
        return { EntityHeader(page) }
    }

    // An explicit subtitle wins over the title taken from the loaded page.
    private fun subtitleContent(
        tab: EntityTabState,
        subtitle: String?
    ): (@Composable () -> Unit)? {
        if (subtitle != null) {
            return { SubtitleText(subtitle) }
        }
        // When the tab isn't Loaded, null is passed as the module.
        return entityTitleContent((tab as? EntityTabState.Loaded)?.data?.module)
    }

    // ── Download Dialog ─────────────────────────────────────────────────────

    @Composable
    private fun DownloadDialog(
        downloadState: EntityDialogState?,
        callbacks: ZalraTiaModule
    ) {
        val activeData = (downloadState as? EntityDialogState.Active)?.data
        val component = activeData?.module

        // Keyed on the dialog's module: when the active dialog changes or closes, the previous
        // effect is disposed before the next one runs. activeData is null whenever the state is
        // not Active.
        DisposableEffect(component) {
            downloadDialogEffect(activeData, callbacks)
        }
    }

    // ── Tab Row ─────────────────────────────────────────────────────────────

    @Composable
    private fun LayoutTabRow(
        modifier: Modifier,
        section: EntityTabState.Loaded
    ) {
        val children = section.tabs
        val index = section.selectedTabIndex

        CuentoTabRow(
            modifier = modifier,
            children = children,
            tabIndex = index,
            onTabSelected = { position: Int, tab: TabItem -> selectTab(position, tab) }
        )
    }

    @Composable
    private fun CuentoTabRow(
        modifier: Modifier,
        children: ChildrenSlot,
        tabIndex: Int,
        onTabSelected: (Int, TabItem) -> Unit
    ) {
        // Providing null as the ripple configuration turns off the ripple indication for the tabs
        // in this row.
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            TabRowContent(modifier, children, tabIndex, onTabSelected)
        }
    }
}
