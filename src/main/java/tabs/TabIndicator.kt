package tabs

import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.TabPosition
import tabstyle.TabColors
import tabstyle.TabStyle

/**
 * The line under the selected tab: it slides to the tab at [selectedIndex] of [tabPositions]
 * (which must hold that index), [TabStyle.indicatorHeight] high, in the [colors]' indicator colour.
 */
@Composable
fun TabIndicator(selectedIndex: Int, style: TabStyle, colors: TabColors, tabPositions: List<TabPosition>) {
    TabRowDefaults.SecondaryIndicator(
        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
        height = style.indicatorHeight,
        color = colors.indicatorColor,
    )
}
