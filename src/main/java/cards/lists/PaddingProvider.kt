/*
 * Works out a block's padding in composition, given the list's default item spacing.
 */
package cards.lists

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.cards2.ContentBlock
import listspacing.ListItemSpacingConfiguration

interface PaddingProvider {

    @Composable
    fun providePaddingValues(componentDetail: ContentBlock, defaultSpacing: ListItemSpacingConfiguration.Spacing): PaddingValues

    /**
     * Forwards both arguments unchanged, so overriding providePaddingValues changes this too.
     */
    @Composable
    fun calculatePadding(block: ContentBlock, spacing: ListItemSpacingConfiguration.Spacing): PaddingValues =
        providePaddingValues(block, spacing)
}
