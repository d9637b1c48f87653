/*
 * Holds the single header text color as an immutable value.
 */
package app.abc.theme

import androidx.compose.ui.graphics.Color

data class AbcCarouselHeaderColorScheme(
    val headerText: Color,
)
