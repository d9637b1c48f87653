/*
 * Converts raw cards into feed items. Cards with the "regular" or "group" style become
 * ImageComponentData with a parsed layout and a content reference; any other style yields null.
 * The helpers turn raw content into a typed reference, parse the layout attribute, and copy group
 * placeholders into their Compact form.
 */
package app.calvifen

import app.content.AbstractIdentifiable
import app.content.Content2
import app.content.Content2.ContentReference
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.Content
import com.evtetec.api.unison.raw.prinotia.Attributes
import com.evtetec.api.unison.raw.prinotia.Card
import app.cards2.ContentBlock.Card2.CardGroupPlaceholder
import app.cards2.ComponentData as PlaceholderItem
import app.cards2.LayoutType as TeamAssemblyEvent
import java.util.Locale
import app.unison.mapper.toContentClass
import app.unison.mapper.toGroupCardModel
import app.unison.mapper.toRegularCardModel

internal fun Card.toFeedItem(updates: Updates?): PlaceholderItem? {
    return when (style) {
        "regular" -> {
            val component = toRegularCardModel(updates = updates)
            val theme = parseTheme(attributes)
            // If the content is missing or its class is not recognised, a reference typed as
            // AbstractIdentifiable is used instead. Group cards fall back to Content2.Empty
            // instead.
            val ref = content?.toTypeReference() ?: ContentReference(AbstractIdentifiable::class.java, String.hashCode().toString())
            PlaceholderItem.ImageComponentData(component, theme, ref)
        }
        "group" -> {
            val group = toGroupCardModel(updates = updates)
            val theme = parseTheme(attributes)
            // A group takes its reference from its first card
            val ref = cards?.firstOrNull()?.content?.toTypeReference() ?: Content2.Empty
            PlaceholderItem.ImageComponentData(group, theme, ref)
        }
        else -> null
    }
}

fun Content.toTypeReference(): Content2? {
    // Returns null when toContentClass finds no class for this content.
    return toContentClass()?.let { ContentReference(it, id) }
}

/**
 * The layout string is uppercased with the English locale so it matches an enum constant name, for
 * example "immersive" becomes IMMERSIVE. valueOf throws IllegalArgumentException for an unknown
 * name. Missing attributes or a missing layout default to IMMERSIVE.
 */
fun parseTheme(attributes: Attributes?): TeamAssemblyEvent = attributes?.layout?.let {
    TeamAssemblyEvent.valueOf(it.uppercase(Locale.ENGLISH))
} ?: TeamAssemblyEvent.IMMERSIVE

fun CardGroupPlaceholder.copyDetail() = CardGroupPlaceholder.Compact(id, title, subtitle, style)

/**
 * The detail is cast to CardGroupPlaceholder, so any other detail type throws ClassCastException.
 * The layout and link are kept unchanged.
 */
fun PlaceholderItem.ImageComponentData.copyItem() = PlaceholderItem.ImageComponentData(
    (detail as CardGroupPlaceholder).copyDetail(),
    layout,
    link
)
