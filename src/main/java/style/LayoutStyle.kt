package style

import tabrowstyle.AppBarDimens
import tabrowstyle.TabRowDimens
import tabstyle.TabColors

/** The style of a layout's top: its app bar's spacing, and its tab row's sizes and colours. */
interface LayoutStyle {
    val appBarDimens: AppBarDimens
    val tabRowDimens: TabRowDimens
    val tabRowColors: TabColors
}
