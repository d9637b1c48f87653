/*
 * Pairs the header text style with its padding in one value.
 */
package app.abc.theme

import androidx.compose.foundation.layout.PaddingValues
import designsystem.TextStyleHolder

data class AbcCarouselHeaderStyle(
    val headerText: TextStyleHolder,
    val headerPadding: PaddingValues,
)
