package app.theme2

import designsystem.TextStyleHolder

/**
 * The text styles of a feed's action bar: the [title] of its buttons and the [selected] items label.
 */
data class ActionBarStyleTokens(
    val title: Title,
    val selected: TextStyleHolder,
) {
    /** The style of a button's label [text]. */
    data class Title(val text: TextStyleHolder)
}
