/*
 * Computes the padding around one list item from its content block and the default spacing. Start
 * and end take the larger of the default content padding and the theme padding, and bottom adds
 * the theme gutter to the default bottom. Items matched as a full takeover get a zero top. All
 * other items get the header state value plus a top padding that ContextChain.tagPadding derives
 * from the item's tags. The function is @Composable because it reads composition locals for layout
 * direction, gutter, padding and header.
 */
package app.prinotia.padding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import app.abc.detail.AbcLeadImmersivePhotoComponentDetail
import app.abc.detail.AbcLeadImmersiveVideoComponentDetail
import app.abc.detail.BreakingNewsComponentDetail
import app.cards2.ContentBlock
import app.cards2.ContentBlock.Card2.GridCard
import app.cards2.ContentBlock.Block.ArticleBlock
import app.prinotia.standard.StandardTextComponentDetail
import app.layout.ContextChain
import listspacing.ListItemSpacingConfiguration.Spacing
import cards.lists.PaddingProvider
import app.theme.localGutter
import app.theme.localHeader
import app.theme.localPadding
import androidx.compose.ui.unit.max

class CommonPrinoTiaListPaddingProvider : PaddingProvider {

    @Composable
    override fun providePaddingValues(
        componentDetail: ContentBlock,
        defaultSpacing: Spacing
    ): PaddingValues {
        // Details of these types get no top padding
        val isFullTakeover = listOf(
            StandardTextComponentDetail::class,
            AbcLeadImmersiveVideoComponentDetail::class,
            AbcLeadImmersivePhotoComponentDetail::class,
            BreakingNewsComponentDetail::class,
            GridCard::class,
        ).any { clazz ->
            when {
                // An ArticleBlock is judged by the detail of its first component only. An empty
                // component list gives null, and isInstance(null) is false, so such a block is
                // never a takeover.
                componentDetail is ArticleBlock ->
                    clazz.isInstance(componentDetail.components.firstOrNull()?.detail)
                // A GridCard counts as a takeover only when it carries the compactGutterSpacing
                // decoration tag. An untagged GridCard matches no class in the list and keeps its
                // top padding.
                componentDetail is GridCard ->
                    clazz.isInstance(componentDetail) &&
                            componentDetail.tags.contains("decoration:compactGutterSpacing")
                else -> clazz.isInstance(componentDetail)
            }
        }

        val dir = LocalLayoutDirection.current
        val gutter = localGutter.current
        // Start and end are resolved against the current layout direction, so right-to-left
        // layouts swap them. With a default start of 8dp and a theme padding of 16dp, the start is
        // 16dp.
        val defaultStart = max(
            defaultSpacing.contentPadding.calculateStartPadding(dir),
            localPadding.current
        )
        // The gutter is always added to the bottom, whatever the branch. For example, a 4dp
        // default bottom plus a 12dp gutter gives 16dp.
        val newBottom = defaultSpacing.contentPadding.calculateBottomPadding() + gutter
        val defaultEnd = max(
            defaultSpacing.contentPadding.calculateEndPadding(dir),
            localPadding.current
        )

        return if (isFullTakeover) {
            // Takeover items drop all top padding, including the header offset, so they sit flush
            // against the item above.
            PaddingValues(defaultStart, 0.dp, defaultEnd, newBottom)
        } else {
            // tagPadding receives the default top as a raw Float. Its result is turned back into
            // dp and added to the current header state value.
            PaddingValues(
                defaultStart,
                localHeader.current.state.value +
                        ContextChain
                            .tagPadding(
                                componentDetail.tags,
                                defaultSpacing.contentPadding.calculateTopPadding().value
                            ).dp,
                defaultEnd,
                newBottom
            )
        }
    }
}
