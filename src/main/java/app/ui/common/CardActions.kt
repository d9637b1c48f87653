package app.ui.common

import android.net.Uri
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.card.ui.formatMetadataTags

/**
 * Sends a tap on the card of [componentData] to [actionHandler]: the card's title with its tap
 * action, as [transform] rewrites it (a gallery adds the page shown).
 */
fun dispatchAction(componentData: ComponentData, actionHandler: (Any) -> Unit, transform: (Uri) -> Uri) {
    val card = componentData.block as ContentBlock.Card2
    actionHandler(ComponentAction(ComponentAction.ActionPayload(card.primaryText, transform(card.tapAction)), componentData))
}

/** [dispatchAction] under the name the enhanced cards use. */
fun dispatchClick(componentData: ComponentData, actionHandler: (Any) -> Unit, transform: (Uri) -> Uri) =
    dispatchAction(componentData, actionHandler, transform)

/** The card's metadata line: its metadata tags' titles, then its first two detail tags. */
fun cardMetadataItems(card: ContentBlock.Card2): List<String> = when (card) {
    is ContentBlock.Card2.GridCard -> listOfNotNull(formatMetadataTags(card)) + card.detailTags.take(2)
    is ContentBlock.Card2.EnhancedCard -> card.metadataTags.mapNotNull { it.title } + card.detailTags.take(2)
    else -> emptyList()
}.filter { it.isNotBlank() }

/** [cardMetadataItems] under the name the enhanced cards use. */
fun buildCardMetadata(card: ContentBlock.Card2): List<String> = cardMetadataItems(card)

/** The card's metadata items: a condensed card's detail tags, else [cardMetadataItems]. */
fun ContentBlock.Card2.metadataOf(): List<String> =
    if (this is ContentBlock.Card2.CondensedCard) detailTags.filter { it.isNotBlank() } else cardMetadataItems(this)
