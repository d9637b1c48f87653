package app.style

import androidx.compose.ui.graphics.Color

/**
 * Colors of the lead card module.
 *
 * @property headerTextColor the color of the module's header text
 */
data class LeadCardComponent(
    val headerTextColor: Color,
)
