package theme

import designsystem.ButtonColors
import themes.ColorScheme

/**
 * represents the color scheme used for the ViewMore button
 * @property viewMoreButtonColor background, text and content color for the button
 */
data class AbcViewMoreButtonColorScheme(val viewMoreButtonColor: ButtonColors) : ColorScheme
