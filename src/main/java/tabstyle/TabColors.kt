package tabstyle

import androidx.compose.ui.graphics.Color

/**
 * The colours of a tab row: its [background], the labels of the selected and the other tabs, the
 * selected tab's [indicatorColor], the [dividerColor] under the row and each tab's own background
 * ([backgrounds], also read as [tabBackgrounds]).
 */
data class TabColors(
    val background: Color,
    val selectedContentColor: Color,
    val unselectedContentColor: Color,
    val indicatorColor: Color,
    val dividerColor: Color,
    val backgrounds: Backgrounds = Backgrounds(Color.Transparent, Color.Transparent),
) {
    val tabBackgrounds: Backgrounds get() = backgrounds

    /** The background of the [selected] tab and of the [unselected] ones. */
    data class Backgrounds(val selected: Color, val unselected: Color)
}
