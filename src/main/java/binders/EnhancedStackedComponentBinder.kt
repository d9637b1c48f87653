/*
 * Draws one enhanced card in a stacked feed as a clipped, tappable column. The card block is read
 * from the component data, and factories supply its image and style. The text lines are drawn
 * under the optional image. A tap wraps the title and the tap action together with the component
 * data, so the action handler gets both the payload and the component it came from.
 */
package binders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import app.cards2.ContentBlock
import binding.ComponentBinding
import cardstyles.StackedCardStyleProvider
import helpers.StringHelper
import images.ImageResourceIdProvider
import imaging.GridImageConfigFactory
import styles.BlockCardStyleConfigFactory

/**
 * An enhanced card in the stacked layout: its image across the card, its title, its text and its
 * first two detail tags; a tap hands the card's tap action to [actionHandler].
 */
class EnhancedStackedComponentBinder(
    private val actionHandler: (Any?) -> Unit,
    private val stackedCardStyleProvider: StackedCardStyleProvider,
    private val blockCardStyleConfigFactory: BlockCardStyleConfigFactory,
    private val stringHelper: StringHelper,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val stackedGridImageConfigFactory: GridImageConfigFactory,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val card = componentData.block<ContentBlock.Card2.EnhancedCard>()
        val style = blockCardStyleConfigFactory.create()
        // Both the full image and the thumbnail go to the factory. It returns the url, aspect
        // ratio and placeholder colour that GridCardImage draws with.
        val image = stackedGridImageConfigFactory.create(card.image, card.thumbnail)
        // Modifier order matters here. Padding comes before clip, so the 16dp gutters stay outside
        // the rounded shape. Clip comes before background and clickable, so the fill and the
        // ripple stay inside it.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(stackedCardStyleProvider.shape)
                .background(style.backgroundColor)
                .clickable { actionHandler(ComponentAction(ActionPayload(card.primaryText, card.tapAction), componentData)) }
                .testTag("enhancedStackedCard"),
        ) {
            // A null url leaves the image out entirely. The text column then sits at the top of
            // the card rather than under an empty placeholder box.
            if (image.url != null) GridCardImage(image, Modifier.fillMaxWidth())
            Column(modifier = Modifier.padding(stackedCardStyleProvider.contentPadding)) {
                Text(card.primaryText, style = style.titleStyle, color = style.titleColor)
                if (card.secondaryText.isNotBlank()) Text(card.secondaryText, style = style.metadataStyle, color = style.titleColor)
                // Only the first two detail tags are looked at, and blank ones are dropped after
                // that cut. For example, tags ["", "3 min", "Live"] give "3 min", not "3 min ·
                // Live".
                val tags = card.detailTags.take(2).filter { it.isNotBlank() }.joinToString(" · ")
                // An empty join means no tags line at all, so no stray 4dp gap is left under the
                // text.
                if (tags.isNotEmpty()) Text(tags, style = style.metadataStyle, color = style.metadataColor, modifier = Modifier.padding(top = 4.dp))
            }
        }
    }
}
