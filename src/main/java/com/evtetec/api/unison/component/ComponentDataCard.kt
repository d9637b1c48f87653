package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.prinotia.Card
import com.squareup.moshi.JsonClass

/**
 * The data of a card component: `{"card": Card}`. Short accessor: a() card.
 */
@JsonClass(generateAdapter = true)
data class ComponentDataCard(
    val card: Card,
) {
    fun a(): Card = card
}
