package theme

import androidx.compose.ui.graphics.Color

/**
 * Colors of the headline list module's header.
 *
 * @property backgroundColor the fill behind the header
 * @property textColor the color of the header text
 */
data class HeadlineListUnifiedColorScheme(
    val backgroundColor: Color,
    val textColor: Color,
) : ColorScheme
