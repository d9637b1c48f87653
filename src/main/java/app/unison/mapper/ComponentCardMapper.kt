package app.unison.mapper

import com.evtetec.api.unison.raw.prinotia.Card

import app.cards2.ComponentData

/**
 * Wraps toComponentDataCard as a function value so card lists can map with it directly.
 */
object ComponentCardMapper : Function1<Card, ComponentData.ImageComponentData> {
    override fun invoke(card: Card): ComponentData.ImageComponentData {
        return card.toComponentDataCard()
    }
}
