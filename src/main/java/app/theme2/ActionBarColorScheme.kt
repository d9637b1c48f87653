package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colours of a feed's action bar: the [divider] under it, the [selected] items label and the
 * [surface] colour its buttons' labels and icons are tinted with.
 */
data class ActionBarColorScheme(
    val divider: Color,
    val selected: Selected,
    val surface: Selected,
) {
    /** The colour of a label of the action bar. */
    data class Selected(val color: Color)
}
