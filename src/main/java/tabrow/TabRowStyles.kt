/*
 * Derives a LayoutStyle from an existing one by overriding tab row settings and passing the rest
 * through to the base style.
 */
package tabrow

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import style.LayoutStyle

import tabrowstyle.AppBarDimens
import tabstyle.TabColors as TabRowColors
import style.TabRowType

object TabRowStyles {
    /**
     * Only the tab row type changes. App bar dimensions and colors are read from the base style on
     * each access, while the tab row dimensions are copied once when the style is built.
     */
    fun withTabRowType(layoutStyle: LayoutStyle, tabRowType: TabRowType): LayoutStyle {
        return object : LayoutStyle {
            override val appBarDimens: AppBarDimens
                get() = layoutStyle.appBarDimens
            override val tabRowDimens = layoutStyle.tabRowDimens.copy(tabRowType = tabRowType)
            override val tabRowColors: TabRowColors
                get() = layoutStyle.tabRowColors
        }
    }

    /**
     * Also replaces the app bar's padding and divider flag. Omitted spacing, padding and divider
     * become zero or false, not the base style's values.
     */
    fun withTabRowSpacing(
        layoutStyle: LayoutStyle,
        tabRowType: TabRowType,
        tabSpacing: Dp = 0.dp,
        tabPadding: Dp,
        tabMargin: Dp,
        topPadding: Dp = 0.dp,
        bottomPadding: Dp = 0.dp,
        hasDivider: Boolean = false
    ): LayoutStyle {
        return object : LayoutStyle {
            override val appBarDimens = layoutStyle.appBarDimens.copy(
                topPadding = topPadding,
                bottomPadding = bottomPadding,
                hasDivider = hasDivider
            )
            override val tabRowDimens = layoutStyle.tabRowDimens.copy(
                tabRowType = tabRowType,
                tabSpacing = tabSpacing,
                tabPadding = tabPadding,
                tabMargin = tabMargin
            )
            override val tabRowColors: TabRowColors
                get() = layoutStyle.tabRowColors
        }
    }
}
