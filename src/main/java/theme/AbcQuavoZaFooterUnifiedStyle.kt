package theme

import androidx.compose.foundation.layout.PaddingValues
import designsystem.TextStyleHolder

/**
 * Represents the styling properties for the manage interests footer
 *
 * @property textLinkStyle The style for the text link
 * @property textFollowingStyle The style for the following text
 * @property dividerPadding The padding for the footer divider
 * @property contentPadding The padding for the content of this block
 */
data class AbcQuavoZaFooterUnifiedStyle(
    val textLinkStyle: TextStyleHolder,
    val textFollowingStyle: TextStyleHolder,
    val dividerPadding: PaddingValues,
    val contentPadding: PaddingValues,
)
