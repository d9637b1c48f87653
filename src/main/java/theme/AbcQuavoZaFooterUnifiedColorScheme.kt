package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ButtonColors

/**
 * Color scheme used for the manage interests footer.
 *
 * @property textLinkColor The text link color
 * @property textFollowingColor The text following color
 */
data class AbcQuavoZaFooterUnifiedColorScheme(
    val textLinkColor: ButtonColors,
    val textFollowingColor: Color,
)
