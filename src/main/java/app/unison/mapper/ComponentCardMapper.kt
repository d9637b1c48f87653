package app.unison.mapper

import com.evtetec.api.unison.raw.prinotia.Card

import app.cards2.ComponentData

/**
 * Wraps toFeedItem as a function value so card lists can map with it directly; a card of an
 * unknown style gives null.
 */
object ComponentCardMapper : Function1<Card, ComponentData.ImageComponentData?> {
    override fun invoke(card: Card): ComponentData.ImageComponentData? {
        return card.toFeedItem()
    }
}
