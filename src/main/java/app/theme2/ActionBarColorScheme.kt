package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colours of a feed's action bar: the [divider] under it and the [selected] items label.
 */
data class ActionBarColorScheme(
    val divider: Color,
    val selected: Selected,
) {
    /** The colour of the selected items label. */
    data class Selected(val color: Color)
}
