package theme

import androidx.compose.foundation.layout.PaddingValues
import designsystem.TextStyleHolder

/**
 * Represents the styling properties for related stories.
 *
 * @property header TextStyle for the related stories header text.
 * @property padding padding outside the bounds of the content.
 */
data class AbcRelatedStoriesStyle(
    val header: TextStyleHolder,
    val padding: PaddingValues,
)
