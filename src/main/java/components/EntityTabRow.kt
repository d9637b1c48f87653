/*
 * Lays out a horizontally scrolling tab row with SubcomposeLayout. The tabs are measured first at
 * a shared height and their pixel bounds are worked out. The divider and indicator are then
 * subcomposed during placement, sized to the final row. The remembered SelectedTabScroller is told
 * about every layout pass and scrolls only when the selected index has changed.
 */
package components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * A tab row that scrolls when its tabs don't fit: the tabs stand side by side, each at least
 * [minTabWidth] wide, [edgePadding] from the row's edges; when they are narrower than the row they
 * are placed by [tabAlignment]. The [divider] runs along the bottom, the [indicator] is drawn over
 * the whole row from the tabs' positions, and the row scrolls the tab at [selectedTabIndex] to its
 * middle whenever the selection changes.
 */
@Composable
fun EntityTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    edgePadding: Dp,
    containerColor: Color,
    tabAlignment: Alignment.Horizontal = Alignment.Start,
    minTabWidth: Dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // The scroller is keyed on both objects, so it keeps its last selected index across
    // recompositions. A new scroll state or scope creates a fresh scroller, which scrolls again.
    val scroller = remember(scrollState, coroutineScope) { SelectedTabScroller(scrollState, coroutineScope) }
    Surface(modifier = modifier, color = containerColor, contentColor = contentColorFor(containerColor)) {
        BoxWithConstraints {
            // If the width is unbounded, the viewport counts as 0. The row is then exactly as wide
            // as its padded tabs.
            val viewportWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else 0
            // A subcompose layout is needed because the indicator's content depends on the tab
            // positions measured here.
            SubcomposeLayout(
                Modifier
                    .horizontalScroll(scrollState)
                    .selectableGroup()
                    .clipToBounds(),
            ) {
                val padding = edgePadding.roundToPx()
                val tabMeasurables = subcompose(TabSlot.Tabs, tabs)
                // Every tab is forced to the tallest tab's intrinsic height. With no tabs the
                // height is 0.
                val height = tabMeasurables.maxOfOrNull { it.maxIntrinsicHeight(Constraints.Infinity) } ?: 0
                // Only a minimum width is set, so a tab may measure wider than minTabWidth.
                val tabConstraints = Constraints(minWidth = minTabWidth.roundToPx(), minHeight = height, maxHeight = height)
                val tabPlaceables = tabMeasurables.map { it.measure(tabConstraints) }
                val tabsWidth = tabPlaceables.sumOf { it.width }
                // For example, tabs 300 px wide with 16 px padding need 332 px. A 400 px viewport
                // widens the row to 400 px.
                val width = max(tabsWidth + padding * 2, viewportWidth)
                // Alignment happens within the row minus both paddings. With centered alignment
                // that is 368 px for 300 px of tabs, so the offset is 34 and the tabs start at 50.
                val start = padding + tabAlignment.align(tabsWidth, width - padding * 2, LayoutDirection.Ltr)

                var left = start
                // The tabs are packed edge to edge. For example, a start of 16 with widths 100 and
                // 120 gives the ranges 16..115 and 116..235.
                val tabBounds = tabPlaceables.map { placeable -> (left until left + placeable.width).also { left += placeable.width } }
                val tabPositions = tabBounds.map { bounds ->
                    val tabWidth = bounds.last + 1 - bounds.first
                    // Content width is the tab's width less 16 dp on each side, but at least 24
                    // dp. A 100 dp tab gives 68 dp; a 50 dp tab gives 24 dp.
                    TabPositions.of(
                        bounds.first.toDp(),
                        tabWidth.toDp(),
                        maxOf(tabWidth.toDp() - ContentPadding * 2, MinContentWidth),
                    )
                }

                layout(width, height) {
                    tabPlaceables.forEachIndexed { index, placeable -> placeable.placeRelative(tabBounds[index].first, 0) }
                    subcompose(TabSlot.Divider, divider).forEach {
                        val placeable = it.measure(Constraints(minWidth = width, maxWidth = width))
                        // The divider is stretched to the full row width and bottom-aligned at the
                        // height minus its own height.
                        placeable.placeRelative(0, height - placeable.height)
                    }
                    subcompose(TabSlot.Indicator) { indicator(tabPositions) }.forEach {
                        // The indicator fills the whole row from the origin, so it must place
                        // itself using tabPositions.
                        it.measure(Constraints.fixed(width, height)).placeRelative(0, 0)
                    }
                    // This runs on every placement pass; the scroller ignores passes where the
                    // selection has not changed.
                    scroller.onLaidOut(tabBounds, selectedTabIndex, viewportWidth)
                }
            }
        }
    }
}

/**
 * Each subcompose call in one pass needs its own slot id.
 */
private enum class TabSlot { Tabs, Divider, Indicator }

private val ContentPadding = 16.dp
private val MinContentWidth = 24.dp

/**
 * Scrolls the row so that a newly selected tab stands in the middle of what is shown (as far as
 * the row's ends allow).
 */
private class SelectedTabScroller(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * This stays null until the first layout, so the initially selected tab is also scrolled to.
     */
    private var selectedTab: Int? = null

    fun onLaidOut(tabBounds: List<IntRange>, selectedTabIndex: Int, viewportWidth: Int) {
        // Repeated layout passes, such as those during a scroll animation, don't start another
        // scroll.
        if (selectedTab == selectedTabIndex) return
        selectedTab = selectedTabIndex
        // An out-of-range index is still remembered, but nothing scrolls.
        val bounds = tabBounds.getOrNull(selectedTabIndex) ?: return
        val middle = (bounds.first + bounds.last + 1) / 2
        // For example, bounds 400..519 give a middle of 460. In a 360 px viewport the target is
        // 460 - 180 = 280, kept within 0 to maxValue.
        val target = (middle - viewportWidth / 2).coerceIn(0, max(scrollState.maxValue, 0))
        if (target != scrollState.value) {
            // animateScrollTo suspends, so it runs in the scope remembered by the composition.
            coroutineScope.launch { scrollState.animateScrollTo(target) }
        }
    }
}
