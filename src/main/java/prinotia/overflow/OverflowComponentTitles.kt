/*
 * Derives a display title from an image component. An enclosed card's formatted label wins;
 * otherwise the banner card's primary text is followed by its hashtag suffix. Image components
 * with neither card give an empty string, and all other types give null.
 */
package prinotia.overflow

import app.cards2.ComponentData
import app.cards2.ComponentData.ImageComponentData
import app.cards2.ContentBlock.Card2.GridCard as BannerCard
import app.cards2.ContentBlock.Card2.EnhancedCard as EnclosedCard
import app.feed.component.formatLabel
import app.feed.component.hashtagSuffix
import lookup.firstOfType

fun titleOf(data: ComponentData): String? = when (data) {
	is ImageComponentData -> data.details.firstOfType(EnclosedCard::class)?.formatLabel()
		?: (data.details.firstOfType(BannerCard::class)?.primaryText.orEmpty() +
			data.details.firstOfType(BannerCard::class)?.hashtagSuffix().orEmpty())

	else -> null
}

/** The card's details: in this card model, the card block itself. */
private val ImageComponentData.details get() = listOf(card)
