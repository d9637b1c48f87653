package theme

import androidx.compose.foundation.layout.PaddingValues
import designsystem.TextStyleHolder

/**
 * Represents the styling properties for the manage interests header
 *
 * @property primaryText The style for the primary text
 * @property secondaryText The style for the secondary text
 * @property contentPadding The padding for the content of this block
 * @property secondaryTextPadding The padding for the secondary text
 */
data class AbcQuavoZaHeaderUnifiedStyle(
    val primaryText: TextStyleHolder,
    val secondaryText: TextStyleHolder,
    val contentPadding: PaddingValues,
    val secondaryTextPadding: PaddingValues,
)
