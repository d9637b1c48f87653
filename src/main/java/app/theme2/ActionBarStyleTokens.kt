package app.theme2

import androidx.compose.foundation.layout.PaddingValues
import designsystem.TextStyleHolder

/**
 * The text styles of a feed's action bar: the [title] of its buttons and the [selected] items label,
 * and the [navContentMargin] around its content where a theme gives one.
 */
data class ActionBarStyleTokens(
    val title: Title,
    val selected: TextStyleHolder,
    val navContentMargin: PaddingValues? = null,
) {
    /** The style of a button's label [text]. */
    data class Title(val text: TextStyleHolder)
}
