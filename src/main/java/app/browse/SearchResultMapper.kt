package app.browse

import android.net.Uri
import app.content.AbstractItem
import app.content.AbstractModel
import app.content.Identifiable
import app.content.Content2 as Content
import app.cards2.CardType
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.LayoutType
import search.SearchItemData

/**
 * Converts a search line (result count or suggestion) into an inline card showing its call to
 * action. Its reference class is chosen from the item's card type string.
 */
fun SearchItemData.toSearchItem(): ComponentData =
    ComponentData.ImageComponentData(
        card = ContentBlock.Card2.CondensedCard(
            id = id,
            primaryText = callToAction,
            secondaryText = defaultValue,
            type = cardType,
            detailTags = emptyList(),
            tapAction = Uri.EMPTY,
            mediaBadge = null,
            cardStyle = null
        ),
        layout = LayoutType.INLINE,
        link = Content.ContentReference(
            type = resolveResultClass(cardType),
            contentId = id
        )
    )

/**
 * Only an exact match of the search-suggestion type gives AbstractModel. Null and every other
 * string, including unknown types, give AbstractItem.
 */
fun resolveResultClass(typeString: String?): Class<out Identifiable> {
    if (typeString == CardType.SEARCH_SUGGESTION.type) {
        return AbstractModel::class.java
    }
    return AbstractItem::class.java
}
