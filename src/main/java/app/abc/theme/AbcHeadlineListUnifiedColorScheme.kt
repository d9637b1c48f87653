/*
 * Pairs a header background color with its text color, immutably.
 */
package app.abc.theme

import androidx.compose.ui.graphics.Color

data class AbcHeadlineListUnifiedColorScheme(
    val headerContainerBackground: Color,
    val headerTextColor: Color,
)
