/*
 * Bundles four colors and a nested thumbnail color scheme into one immutable ColorScheme value,
 * compared field by field.
 */
package app.abc.theme

import androidx.compose.ui.graphics.Color
import theme.ColorScheme
import app.ui.ThumbnailColorScheme

data class AbcBlogUnifiedColorScheme(
    val customColor: Color,
    val primary: Color,
    val secondary: Color,
    val metadataColor: Color,
    val thumbnail: ThumbnailColorScheme
): ColorScheme
