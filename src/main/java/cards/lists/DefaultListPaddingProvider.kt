/*
 * Builds the content padding for a list item from its spacing configuration and from composition
 * locals. The top is the top inset plus whatever ContentInsets.topInsetFor returns for the block's
 * tags and the spacing's top padding. Start and end each take the larger of the direction-resolved
 * spacing padding and the edge inset. The bottom is the base vertical padding plus the spacing's
 * bottom padding.
 */
package cards.lists

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import app.cards2.ContentBlock
import app.ui.common.ContentInsets
import core.ui.LocalBaseVerticalPadding
import core.ui.LocalEdgeInset
import core.ui.LocalTopInset
import core.ui.maxDp
import listspacing.ListItemSpacingConfiguration

internal class DefaultListPaddingProvider : PaddingProvider {

  @Composable
  override fun providePaddingValues(
      componentDetail: ContentBlock,
      defaultSpacing: ListItemSpacingConfiguration.Spacing
  ): PaddingValues {
    val topInsetPadding = LocalTopInset.current.inset.value
    val topPadding = defaultSpacing.contentPadding.calculateTopPadding()
    val topWithInsets = topInsetPadding + ContentInsets.topInsetFor(
        tags = componentDetail.tags,
        contentInsetPadding = topPadding
    )
    val baseTopPadding = LocalBaseVerticalPadding.current
    val layoutDirection = LocalLayoutDirection.current
    // Start and end are resolved against the layout direction, so in RTL start is the right edge.
    // Example: spacing 16dp and edge inset 8dp give 16dp.
    val baseStartPadding = maxDp(
        defaultSpacing.contentPadding.calculateStartPadding(layoutDirection),
        LocalEdgeInset.current,
    )
    // The base vertical padding is added to the bottom only. For example, a base of 12dp plus a
    // spacing bottom of 8dp gives 20dp.
    val baseBottomPadding = baseTopPadding + defaultSpacing.contentPadding.calculateBottomPadding()

    val baseEndPadding = maxDp(
        defaultSpacing.contentPadding.calculateEndPadding(layoutDirection),
        LocalEdgeInset.current
    )

    return PaddingValues(
        start = baseStartPadding,
        top = topWithInsets,
        end = baseEndPadding,
        bottom = baseBottomPadding
    )
  }
}
