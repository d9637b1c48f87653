package theme

import androidx.compose.material3.ButtonColors
import theme.ColorScheme

/**
 * represents the color scheme used for the ViewMore button
 * @property viewMoreButtonColor background, text and content color for the button
 */
data class AbcViewMoreButtonColorScheme(val viewMoreButtonColor: ButtonColors) : ColorScheme
