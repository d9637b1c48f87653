package app.calvifen

import app.content.AbstractIdentifiable
import app.content.Content2.ContentReference
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.Content
import com.evtetec.api.unison.raw.prinotia.Attributes
import com.evtetec.api.unison.raw.prinotia.Card
import app.cards2.PlaceholderContent.CardDetail.CardGroupPlaceholder
import app.cards2.PlaceholderItem
import app.cards2.TeamAssemblyEvent
import java.util.Locale
import app.unison.mapper.toContentClass
import app.unison.mapper.toGroupCardDetail
import app.unison.mapper.toRegularCardDetail

/**
 * Only "regular" and "group" cards map to an item. Any other type gives null.
 */
internal fun Card.toFeedItem(updates: Updates?): PlaceholderItem? {
    return when (type) {
        "regular" -> {
            val component = toRegularCardDetail(updates = updates)
            val theme = parseTheme(attributes)
            // Content whose class is not recognised gets a fallback reference whose id is not
            // taken from the card.
            val ref = content?.toTypeReference() ?: ContentReference(AbstractIdentifiable::class.java, String.hashCode().toString())
            PlaceholderItem.ImageComponentData(component, theme, ref)
        }
        "group" -> {
            val group = toGroupCardDetail(updates = updates)
            val theme = parseTheme(attributes)
            // A group takes its reference from its first card
            val ref = cards?.firstOrNull()?.content?.toTypeReference() ?: app.content.Content.Empty
            PlaceholderItem.ImageComponentData(group, theme, ref)
        }
        else -> null
    }
}

fun Content.toTypeReference(): app.content.Content? {
    return if (toContentClass() != null) ContentReference(AbstractIdentifiable::class.java, id) else null
}

fun parseTheme(attributes: Attributes?): TeamAssemblyEvent = attributes?.theme?.let {
    // Locale.ENGLISH keeps uppercasing independent of the device locale. A theme with no matching
    // constant makes valueOf throw, while a missing theme falls back to IMMERSIVE.
    TeamAssemblyEvent.valueOf(it.toUpperCase(Locale.ENGLISH))
} ?: TeamAssemblyEvent.IMMERSIVE

fun CardGroupPlaceholder.copyDetail() = CardGroupPlaceholder.Compact(id, title, subtitle, style)

fun PlaceholderItem.ImageComponentData.copyItem() = PlaceholderItem.ImageComponentData(
    (detail as CardGroupPlaceholder).copyDetail(),
    theme,
    content
)
