/*
 * Holds layout and focus settings for building lists. Text selection is off unless requested.
 */
package cards.lists

import androidx.compose.runtime.Immutable
import prism.LayoutConfiguration

@Immutable
data class ListFactoryConfiguration(
    val layoutConfiguration: LayoutConfiguration,
    val focusConfiguration: ListFocusConfiguration,
    val supportTextSelection: Boolean = false,
)
