package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "adSlot": `{"type": "adSlot", "data": {"slotName", "vertical", "adSize"}, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class AdSlotComponent(
    override val data: AdSlotComponent.AdSlot,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component() {

    /**
     * Where an ad goes: `{"slotName", "vertical", "adSize": "300x250"}`. The ad provider comes
     * from the component's "adProvider:<name>" layout tag.
     */
    @JsonClass(generateAdapter = true)
    data class AdSlot(
        val slotName: String,
        val vertical: String? = null,
        val adSize: String? = null,
    )
}
