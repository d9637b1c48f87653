package entity.layout.view

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import au.BasePresenter
import app.cards2.GraphicHeader
import app.cards2.Header
import app.cards2.TitleHeader
import gt.Section
import io.reactivex.Observable
import cards.compose.ui.LayoutProvider
import app.immutable.ChildrenSlot
import rh.ToastAction
import ri.EntityTheme
import si.Dimensions
import si.Palette
import si.TabColors
import uh.toDp
import app.mvi.ViewState
import brivetia.EntityViewState
import xh.AppTheme
import xh.ApplicationTheme

class ZalraTiaView(
    val applicationTheme: ApplicationTheme,
    val featureFlags: FeatureFlags,
    val toolbar: Function4<*, *, *, *, *>,
    val actionButtons: ActionButtons,
    val layoutProvider: LayoutProvider,
    val enabled: Boolean,
) : BasePresenter() {

    @Composable
    override fun Theme(content: @Composable () -> Unit) {
        AppTheme(applicationTheme, featureFlags.themeStyle()) {
            content()
        }
    }

    fun headerContent(header: Header): (@Composable () -> Unit)? {
        val graphicHeader = header as? GraphicHeader
        // A graphic takes precedence over a title when a header has both.
        if (graphicHeader?.graphic != null) {
            return { HeaderGraphic(header) }
        }
        val titleHeader = header as? TitleHeader
        if (titleHeader != null) {
            val title = titleHeader.title
            if (title != null) {
                return { HeaderTitle(title, header) }
            }
        }
        // Returns null when the header has neither a graphic nor a non-null title.
        return null
    }

    @Composable
    override fun Content(viewState: ViewState) = renderStatusContent(viewState as EntityViewState)

    @Composable
    fun StatusBar(color: Color) {
        if (featureFlags.drawStatusBarBackground()) {
            Box(
                modifier = Modifier
                    .testTag("zalraTiaStatusBarBackground")
                    .fillMaxWidth()
                    .height(WindowInsets.systemBars.asPaddingValues().calculateTopPadding())
                    .background(color),
            )
        }
        val view = LocalView.current
        // The status bar theme is skipped when the view is in edit mode.
        if (!view.isInEditMode) {
            val isDark = isSystemInDarkTheme()
            // Keyed on Unit, the effect runs once when StatusBar enters composition, with the
            // isDark read then; a later theme switch does not restart it unless StatusBar leaves
            // and re-enters composition.
            LaunchedEffect(Unit) {
                view.statusBarTheme(isDark)
            }
        }
    }

    override val isEnabled: Boolean get() = enabled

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
        Row {
            // Half of the tab spacing on each side that borders another tab.
            if (index > 0) {
                Spacer(Modifier.width(dimensions.tabSpacing * 0.5f))
            }
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabSelected(index, section) },
                modifier = modifier,
                text = { TabLabel(section, index == selectedIndex, dimensions) },
                selectedContentColor = colors.selectedContentColor,
                unselectedContentColor = colors.unselectedContentColor,
            )
            // The last tab gets no trailing space. With tabSpacing 16.dp, two adjacent tabs are
            // 8.dp + 8.dp apart, and the row has no outer spacing.
            if (index < tabCount - 1) {
                Spacer(Modifier.width(dimensions.tabSpacing * 0.5f))
            }
        }
    }

    @Composable
    fun TabBottomPadding(dimensions: Dimensions, palette: Palette) {
        val bottomPadding = dimensions.tabBottomPadding
        // A zero or negative padding draws nothing.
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
    fun toastAction(content: EntityViewState.Content): ToastAction? =
        if (content is EntityViewState.Content.Personalization) {
            personalizationToastAction(content)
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
            // An empty slot also returns here, so neither the modifier nor the bottom padding
            // takes up space.
            return
        }
        Column(modifier = modifier) {
            val palette = EntityTheme.current().palette
            // The top padding matches the action buttons' height, converted to dp, so the row
            // starts below them.
            val tabRowModifier = if (featureFlags.tabsBelowActionButtons()) {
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
}
