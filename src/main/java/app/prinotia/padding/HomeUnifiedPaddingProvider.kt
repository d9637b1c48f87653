/*
 * Computes list item padding in the same way as the common provider, but decides takeover from the
 * ContainerDecorator flags. Takeovers, topic-list parents and topic lists get a zero top. Topic
 * lists also lose their bottom padding. All other items get the header state value plus the
 * tag-derived top, and every non-topic-list item gets the default bottom plus the theme gutter.
 */
package app.prinotia.padding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import app.cards2.ContentBlock
import cards.lists.ContainerDecorator
import cards.lists.PaddingProvider
import app.layout.ContextChain
import listspacing.ListItemSpacingConfiguration.Spacing
import app.theme.localGutter
import app.theme.localHeader
import app.theme.localPadding
import androidx.compose.ui.unit.max

class HomeUnifiedPaddingProvider : PaddingProvider {

    @Composable
    override fun providePaddingValues(
        componentDetail: ContentBlock,
        defaultSpacing: Spacing
    ): PaddingValues {
        // The with block brings the ContainerDecorator extension properties into scope for the
        // content block. Any one of the three flags marks a full takeover.
        val isFullTakeover = with(ContainerDecorator) {
            componentDetail.isTakeover || componentDetail.isTakeoverParent || componentDetail.isTopicList
        }
        val dir = LocalLayoutDirection.current
        val gutter = localGutter.current
        val defaultStart = max(
            defaultSpacing.contentPadding.calculateStartPadding(dir),
            localPadding.current
        )
        // For example, a 4dp default bottom plus a 12dp gutter gives 16dp. Topic lists discard
        // this value.
        val newBottom = defaultSpacing.contentPadding.calculateBottomPadding() + gutter
        val defaultEnd = max(
            defaultSpacing.contentPadding.calculateEndPadding(dir),
            localPadding.current
        )

        return if (isFullTakeover) {
            // A topic list gets zero top and zero bottom. Other takeovers keep the gutter-extended
            // bottom.
            if (with(ContainerDecorator) { componentDetail.isTopicList })
                PaddingValues(defaultStart, 0.dp, defaultEnd, 0.dp)
            else
                PaddingValues(defaultStart, 0.dp, defaultEnd, newBottom)
        } else {
            // Non-takeover items offset their top by the header height state plus the padding that
            // tagPadding derives from their tags.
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
