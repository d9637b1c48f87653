/*
 * Draws a core card block, and whether the card has an image alone decides between a stacked
 * column and an icon row. Both layouts share one modifier, which carries the margin, the clip
 * shape, the background and the tap. Both also share one text lambda, so only the framing differs
 * between them.
 */
package binders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import binding.ComponentBinding
import cardstyles.DefaultCardStyleProvider
import cardstyles.StackedCardStyleProvider
import details.CoreComponent
import images.ImageResourceIdProvider
import imaging.GridImageConfigFactory
import styles.CoreCardStyleConfigFactory
import styles.ImageCardStyleConfigFactory

/**
 * A core card (details.CoreComponent): with an image, stacked as a stacked card (image above
 * texts); without one, its icon (where the app has one of that name) beside its texts in the
 * default card frame. A tap hands the card's link to [actionHandler].
 */
class CoreComponentBinder(
    private val actionHandler: (Any?) -> Unit,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val defaultCardStyleProvider: DefaultCardStyleProvider,
    private val stackedCardStyleProvider: StackedCardStyleProvider,
    private val coreCardStyleConfigFactory: CoreCardStyleConfigFactory,
    private val imageCardStyleConfigFactory: ImageCardStyleConfigFactory,
    private val gridImageConfigFactory: GridImageConfigFactory,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val card = componentData.block<CoreComponent>()
        val style = coreCardStyleConfigFactory.create()
        // Only the presence of an image chooses both the layout and which provider's shape is
        // used.
        val stacked = card.image != null
        // The horizontal margin sits outside the clip, and the background comes after the clip so
        // it fills the shape. clickable also sits inside the clip, so its ripple follows the
        // shape. The card is clickable even when tapAction is null; the payload then carries null.
        val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            .clip(if (stacked) stackedCardStyleProvider.shape else defaultCardStyleProvider.shape)
            .background(style.backgroundColor)
            .clickable { actionHandler(ComponentAction(ActionPayload(card.primaryText, card.tapAction), componentData)) }
        // The secondary line is shown only when it is non-null and not blank.
        val texts: @Composable () -> Unit = {
            Text(card.primaryText, style = style.titleStyle, color = style.titleColor)
            card.secondaryText?.takeIf { it.isNotBlank() }?.let { Text(it, style = style.metadataStyle, color = style.metadataColor) }
        }
        if (stacked) {
            Column(modifier = modifier) {
                // The image fills the card's width and is clipped to the image card style's shape,
                // above the texts.
                GridCardImage(gridImageConfigFactory.create(card.image, ""), Modifier.fillMaxWidth().clip(imageCardStyleConfigFactory.create().shape))
                // Only the texts get the stacked content padding, so the image runs to the card's
                // edges.
                Column(modifier = Modifier.padding(stackedCardStyleProvider.contentPadding)) { texts() }
            }
        } else {
            // Here the content padding is added after the clip and the tap, so it lies inside the
            // card. A 12 dp gap separates the icon from the texts.
            Row(modifier = modifier.padding(defaultCardStyleProvider.contentPadding), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The icon name is resolved to a drawable id; when the provider returns null, no
                // icon is drawn and the texts start at the padding.
                card.icon?.let(imageResourceIdProvider::getResourceId)?.let {
                    Image(painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp))
                }
                // Zero width plus weight(1f) makes the text column take the width left after the
                // icon, so long text wraps instead of pushing past the card.
                Column(modifier = Modifier.width(0.dp).weight(1f)) { texts() }
            }
        }
    }
}
