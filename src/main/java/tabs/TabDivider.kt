package tabs

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import style.DividerType
import tabstyle.TabColors
import tabstyle.TabStyle

/**
 * The line under a tab row as the [style] asks for it: Material's own divider, or one of the custom
 * thickness in the [colors]' divider colour.
 */
@Composable
fun TabDivider(style: TabStyle, colors: TabColors) {
    when (val divider = style.divider) {
        DividerType.Default -> HorizontalDivider()
        is DividerType.Custom -> HorizontalDivider(thickness = divider.thickness, color = colors.dividerColor)
    }
}
