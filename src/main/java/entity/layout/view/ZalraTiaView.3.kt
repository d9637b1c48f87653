package entity.layout.view

import activity.ActivityHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import components.CuentoTabDefaults
import components.TabText
import customtheme.CustomTheme
import events.EntityEvents
import io.reactivex.Observable
import kotlinx.collections.immutable.ImmutableList
import presenter.BasePresenter
import style.DividerType
import style.TabColors
import style.TabRowType
import style.TabStyle
import tabs.TabItem
import theme.AppTheme
import theme.ApplyTheme
import theme.Theme
import toolbar.ToolbarConfig
import tracking.Tracker

class ZalraTiaView(
    val theme: Theme,
    val customTheme: CustomTheme,
    val configuration: ZalraTiaConfiguration,
    val toolbarTitle: @Composable (String, ToolbarConfig) -> Unit,
    val toolbarNavigation: @Composable (ToolbarConfig) -> Unit,
    val activityHelper: ActivityHelper,
    val updates: Observable<*>,
) : BasePresenter() {

    // Label of a scrollable tab, padded vertically by the tab style.
    @Composable
    private fun ScrollableTabLabel(style: TabStyle, tab: TabItem, index: Int, selectedIndex: Int) {
        Box(modifier = Modifier.padding(vertical = style.verticalPadding)) {
            TabText(
                text = tab.title,
                style = if (index == selectedIndex) style.selectedTextStyle else style.unselectedTextStyle,
            )
        }
    }

    @Composable
    private fun ToolbarNavigation(config: ToolbarConfig) {
        toolbarNavigation(config)
    }

    @Composable
    private fun ToolbarTitle(title: String, config: ToolbarConfig) {
        toolbarTitle(title, config)
    }

    private fun onTabClick(onClick: (Int, TabItem) -> Unit, index: Int, tab: TabItem) {
        onClick(index, tab)
    }

    @Composable
    private fun TabLabel(tab: TabItem, index: Int, selectedIndex: Int, style: TabStyle) {
        // As with the background, an out-of-range selectedIndex renders every label unselected.
        TabText(
            text = tab.title,
            style = if (index == selectedIndex) style.selectedTextStyle else style.unselectedTextStyle,
        )
    }

    @Composable
    private fun TabIndicator(selectedIndex: Int, colors: TabColors, tabPositions: List<TabPosition>) {
        // tabPositions[selectedIndex] throws unless selectedIndex is within 0 until
        // tabPositions.size, so callers must keep the selection within the laid-out tabs.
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
        // The style comes from the AppTheme composition local, so the row type follows whichever
        // theme is provided above this call.
        val style = AppTheme.current.tabStyle
        // Binding rowType to a val lets the Scrollable branch smart-cast and read edgePadding.
        when (val rowType = style.rowType) {
            is TabRowType.Fixed -> Tabs(modifier, style, tabs, selectedIndex, onClick)
            is TabRowType.Scrollable -> ScrollableTabs(modifier, style, tabs, selectedIndex, rowType.edgePadding, onClick)
        }
    }

    @Composable
    private fun TabDivider(colors: TabColors) {
        // Default uses HorizontalDivider's own thickness and colour and ignores colors; only
        // Custom applies the theme's thickness and dividerColor.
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
        style: TabStyle,
        onClick: (Int, TabItem) -> Unit,
    ) {
        val backgrounds = colors.backgrounds
        // Exactly one tab, the one at selectedIndex, gets the selected background; an out-of-range
        // index leaves every tab unselected.
        tabs.forEachIndexed { index, tab ->
            CuentoTab(
                Modifier.background(if (selectedIndex == index) backgrounds.selected else backgrounds.unselected),
                tabs.size,
                index,
                selectedIndex,
                backgrounds,
                style,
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
        return observeLifecycle(this, tracker, events)
    }

    @Composable
    private fun ThemedContent(content: @Composable () -> Unit) {
        // ApplyTheme is the outer layer and customTheme.wrapper the inner one, and both receive
        // the same theme variant.
        ApplyTheme(theme, configuration.themeVariant) {
            customTheme.wrapper(configuration.themeVariant) {
                content()
            }
        }
    }
}
