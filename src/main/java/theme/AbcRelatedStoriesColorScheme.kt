package theme

import androidx.compose.ui.graphics.Color
import theme.ColorScheme

/**
 * Color scheme used for related stories.
 *
 * @property headerTextColor color for the header text.
 */
data class AbcRelatedStoriesColorScheme(
    val headerTextColor: Color,
) : ColorScheme
