/*
 * Draws a grid card in an inline feed as a row. The texts sit on the left, drawn by GridCardTexts,
 * which the stacked binder also uses. An optional fixed-width thumbnail sits on the right, drawn
 * by GridCardImage. Colours and text styles come from the inline block factory, and the
 * thumbnail's shape comes from the image card factory. A tap sends the title and tap action, with
 * the component data, to the handler.
 */
package binders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import app.cards2.ContentBlock
import binding.ComponentBinding
import cardstyles.InlineCardStyleProvider
import images.ImageResourceIdProvider
import imaging.GridImageConfigFactory
import styles.ImageCardStyleConfigFactory
import styles.InlineBlockStyleConfigFactory

/**
 * A grid card in the inline layout: its title and metadata line beside a small thumbnail (where it
 * has one); a tap hands the card's tap action to [actionHandler].
 */
class InlineGridCardBinder(
    private val actionHandler: (Any?) -> Unit,
    private val inlineCardStyleProvider: InlineCardStyleProvider,
    private val inlineBlockStyleConfigFactory: InlineBlockStyleConfigFactory,
    private val imageCardStyleConfigFactory: ImageCardStyleConfigFactory,
    private val gridImageConfigFactory: GridImageConfigFactory,
    private val imageResourceIdProvider: ImageResourceIdProvider,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val card = componentData.block<ContentBlock.Card2.GridCard>()
        val block = inlineBlockStyleConfigFactory.create()
        val image = gridImageConfigFactory.create(card.image, card.thumbnail)
        // The first padding sits outside clip and background and forms the gutters. The last
        // padding, after clickable, insets the content inside the tappable, coloured shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(inlineCardStyleProvider.shape)
                .background(block.backgroundColor)
                .clickable { actionHandler(ComponentAction(ActionPayload(card.primaryText, card.tapAction), componentData)) }
                .padding(inlineCardStyleProvider.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // weight(1f) gives the texts whatever width the thumbnail and the 12dp gap leave. Long
            // titles therefore wrap instead of pushing the image out of the row.
            Column(modifier = Modifier.weight(1f)) {
                GridCardTexts(card, block)
            }
            if (image.url != null) {
                // The style provider fixes the thumbnail's width, and GridCardImage derives its
                // height from the image's aspect ratio.
                GridCardImage(image, Modifier.width(inlineCardStyleProvider.thumbnailWidth).clip(imageCardStyleConfigFactory.create().shape))
            }
        }
    }
}
