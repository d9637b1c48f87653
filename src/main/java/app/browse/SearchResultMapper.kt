package app.browse

import app.content.AbstractItem
import app.content.AbstractModel
import app.content.Content2 as Content
import feed.CardDisplayStyle
import app.cards2.CardType
import app.cards2.ComponentData
import results.ResultTitleFormatter
import search.SearchResultEntry

/**
 * Converts a search hit into an inline image card. Its reference class is chosen from the entry's
 * type string.
 */
fun SearchResultEntry.toSearchItem(): ComponentData =
    ComponentData.ImageComponentData(
        displayLabel = ResultTitleFormatter.titleFor(this),
        style = CardDisplayStyle.INLINE,
        componentReference = Content.ContentReference(
            type = resolveResultClass(type()),
            contentId = id()
        )
    )

/**
 * Only an exact match of the search-suggestion type gives AbstractModel. Null and every other
 * string, including unknown types, give AbstractItem.
 */
fun resolveResultClass(typeString: String?): Class<out Content> {
    if (typeString == CardType.SEARCH_SUGGESTION.type) {
        return AbstractModel::class.java
    }
    return AbstractItem::class.java
}
