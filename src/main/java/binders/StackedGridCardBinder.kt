/*
 * Draws a grid card in a stacked feed as a full-width column, with the image above the texts. It
 * also defines the two composables shared with the inline binder. GridCardImage sizes a box by the
 * image's aspect ratio and paints the placeholder colour behind the loading image. GridCardTexts
 * writes the title and a joined metadata line. A tap sends the title and tap action, with the
 * component data, to the handler.
 */
package binders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.card.ui.formatMetadataTags
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import app.cards2.ContentBlock
import binding.ComponentBinding
import cardstyles.StackedCardStyleProvider
import coil3.compose.AsyncImage
import helpers.StringHelper
import images.ImageResourceIdProvider
import imaging.GridImageConfig
import imaging.GridImageConfigFactory
import styles.BlockCardStyleConfig
import styles.BlockCardStyleConfigFactory
import styles.ImageCardStyleConfigFactory

/**
 * A grid card in the stacked layout: its image across the card (where it has one), its title
 * under it and its metadata line; a tap hands the card's tap action to [actionHandler].
 */
class StackedGridCardBinder(
    private val actionHandler: (Any?) -> Unit,
    private val stackedCardStyleProvider: StackedCardStyleProvider,
    private val blockCardStyleConfigFactory: BlockCardStyleConfigFactory,
    private val imageCardStyleConfigFactory: ImageCardStyleConfigFactory,
    private val stackedGridImageConfigFactory: GridImageConfigFactory,
    private val stringHelper: StringHelper,
    private val imageResourceIdProvider: ImageResourceIdProvider,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val card = componentData.block<ContentBlock.Card2.GridCard>()
        val block = blockCardStyleConfigFactory.create()
        val image = stackedGridImageConfigFactory.create(card.image, card.thumbnail)
        // Padding goes before clip, so the 16dp gutters stay outside the rounded card. Clip goes
        // before background and clickable, so the fill and the touch ripple follow the card shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(stackedCardStyleProvider.shape)
                .background(block.backgroundColor)
                .clickable { actionHandler(ComponentAction(ActionPayload(card.primaryText, card.tapAction), componentData)) },
        ) {
            if (image.url != null) {
                // The image gets its own clip with the image card shape, applied inside the card's
                // clip.
                GridCardImage(image, Modifier.fillMaxWidth().clip(imageCardStyleConfigFactory.create().shape))
            }
            Column(modifier = Modifier.padding(stackedCardStyleProvider.contentPadding)) {
                GridCardTexts(card, block)
            }
        }
    }
}

/** The card's image at its aspect ratio, over its placeholder colour until it loads. */
@Composable
internal fun GridCardImage(image: GridImageConfig, modifier: Modifier) {
    // The aspect ratio sets the height from the width, so the space is reserved before the image
    // arrives. For example, a ratio of 1.5 at 300dp wide gives a 200dp-tall box.
    Box(modifier = modifier.aspectRatio(image.aspectRatio).background(image.placeholderColor)) {
        // Crop fills the whole box and trims any overflow. matchParentSize keeps the loaded image
        // from changing the box's size. The null content description leaves the image without an
        // accessibility label.
        AsyncImage(model = image.url, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize())
    }
}

/** The card's title, then its metadata tags and its first two detail tags (a date, a duration) in one line. */
@Composable
internal fun GridCardTexts(card: ContentBlock.Card2.GridCard, style: BlockCardStyleConfig) {
    Text(text = card.primaryText, style = style.titleStyle, color = style.titleColor)
    // formatMetadataTags can yield null, which listOfNotNull drops. For example, "News" plus tags
    // ["5 min", "", "Today"] gives "News · 5 min", because only the first two tags are taken
    // before blanks are filtered out.
    val metadata = (listOfNotNull(formatMetadataTags(card)) + card.detailTags.take(2).filter { it.isNotBlank() })
        .joinToString(" · ")
    if (metadata.isNotEmpty()) {
        Text(text = metadata, style = style.metadataStyle, color = style.metadataColor, modifier = Modifier.padding(top = 4.dp))
    }
}
