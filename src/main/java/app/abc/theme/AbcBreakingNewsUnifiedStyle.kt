/*
 * Bundles the shapes, paddings, spacings and text styles for a badged container with a primary
 * button into one immutable value.
 */
package app.abc.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import designsystem.TextStyleHolder

/**
 * Implements no Style interface, and no field has a default, so every value must be passed.
 */
data class AbcBreakingNewsUnifiedStyle(
    val containerShape: Shape,
    val badgeShape: Shape,
    val containerPadding: PaddingValues,
    val badgePadding: PaddingValues,
    val verticalContentSpacing: Dp,
    val horizontalContentSpacing: Dp,
    val title: TextStyleHolder,
    val primaryText: TextStyleHolder,
    val primaryButtonSize: Dp,
    val primaryButtonShape: Shape,
    val primaryButtonPadding: PaddingValues,
)
