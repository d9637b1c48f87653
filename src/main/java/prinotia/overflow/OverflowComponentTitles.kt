package prinotia.overflow

import app.cards2.ComponentData
import app.cards2.ComponentData.ImageComponentData
import cards.ComponentData.Other
import app.cards2.ContentBlock.Card2.BannerCard
import cards.ComponentDetail.Standard.EnclosedCard
import formatting.hashtagSuffix
import formatting.label
import lookup.firstOfType

/**
 * The EnclosedCard label wins; otherwise banner primary text plus hashtag suffix, each part empty
 * if missing, so image data never yields null.
 */
fun titleOf(data: ComponentData): String? = when (data) {
	is ImageComponentData -> data.details.firstOfType(EnclosedCard::class)?.label
		?: (data.details.firstOfType(BannerCard::class)?.primaryText.orEmpty() +
			data.details.firstOfType(BannerCard::class)?.hashtagSuffix().orEmpty())

	is Other -> null
}
