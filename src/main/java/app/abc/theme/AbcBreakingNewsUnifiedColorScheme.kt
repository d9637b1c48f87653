/*
 * Bundles seven colors, including separate breaking and developing news colors, into one immutable
 * ColorScheme value.
 */
package app.abc.theme

import androidx.compose.ui.graphics.Color
import theme.ColorScheme

data class AbcBreakingNewsUnifiedColorScheme(
    val title: Color,
    val primaryText: Color,
    val primaryButton: Color,
    val breakingNews: Color,
    val developingNews: Color,
    val container: Color,
    val iconTint: Color,
): ColorScheme
