package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import designsystem.ButtonStyle

/**
 * represents the style used for the ViewMore button
 * @property padding padding around the button
 * @property viewMoreButtonStyle background, text and content style for the button
 * @property iconSpacing spacing next to the button icon
 */
data class AbcViewMoreButtonStyle(
    val padding: PaddingValues,
    val viewMoreButtonStyle: ButtonStyle,
    val iconSpacing: Dp,
)
