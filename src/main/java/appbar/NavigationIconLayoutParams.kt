package appbar

import androidx.compose.ui.Alignment

/**
 * How a [ZCollapsingAppBar] places its navigation icon in its row: at the row's top, centre or
 * bottom ([alignment]).
 */
data class NavigationIconLayoutParams(val alignment: Alignment.Vertical = Alignment.CenterVertically)
