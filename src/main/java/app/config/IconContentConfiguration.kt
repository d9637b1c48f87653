/*
 * Immutable settings for icon content: a resource id or a vector, a tint, placeholder and error
 * content, and a click indication. The indication defaults to a ripple.
 */
package app.config

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.vector.ImageVector
import app.content.AbstractBase
import app.style.ColorStop

data class IconContentConfiguration(
    val iconResId: Int? = null,
    val iconImageVector: ImageVector? = null,
    val iconTint: ColorStop? = null,
    val placeholder: AbstractBase? = null,
    val errorView: AbstractBase? = null,
    val indicationNodeFactory: IndicationNodeFactory? = ripple()
)
