package app.style

import androidx.compose.ui.graphics.Color

/**
 * Colors of a hero module (the stacked hero and the manage-interests modules).
 *
 * @property headerTextColor the color of the module's header text
 */
data class HeroComponent(
    val headerTextColor: Color,
)
