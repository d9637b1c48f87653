package dimens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import designsystem.TextStyleHolder

/**
 * The sizes of a screen's title bar: its title text, the space between its actions, its elevation,
 * the home logo's size, the padding around the title, and the toolbar's drawn and tappable heights.
 */
data class AppBarDimens(
    val titleText: TextStyleHolder,
    val actionSpacing: Dp,
    val elevation: Dp,
    val homeLogoDimen: Dp,
    val titleContentPadding: PaddingValues,
    val toolbarHeight: Dp,
    val toolbarTappableHeight: Dp,
)
