package theme

import androidx.compose.ui.graphics.Color

/**
 * Color scheme used for the manage interests header.
 *
 * @property primaryTextColor The primary text color
 * @property secondaryTextColor The secondary text color
 */
data class AbcQuavoZaHeaderUnifiedColorScheme(
    val primaryTextColor: Color,
    val secondaryTextColor: Color,
)
