package app.theme2

import designsystem.TextStyleHolder

/**
 * The text styles of a dialog-like card: its [title] and its [body] text.
 */
data class DialogStyles(
    val title: TextStyleHolder,
    val body: TextStyleHolder,
)
