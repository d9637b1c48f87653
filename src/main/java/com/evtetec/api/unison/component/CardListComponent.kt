package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.prinotia.Card
import com.squareup.moshi.JsonClass

/**
 * A component of type "cardList": `{"type": "cardList", "data": {"cards": [Card]}, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class CardListComponent(
    override val data: CardListComponent.CardList,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component() {

    /**
     * The cards of the list: `{"cards": [Card]}`.
     */
    @JsonClass(generateAdapter = true)
    data class CardList(
        val cards: List<Card> = emptyList(),
    )
}
